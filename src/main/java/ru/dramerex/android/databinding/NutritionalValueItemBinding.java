/*
 * Inflates or wraps the nutritional_value_item layout, whose root is a NutritionalValueItem view,
 * and exposes that root with its top and bottom text views. bind() requires both text views by ID,
 * bottom first, before it casts the root and builds the binding. If either is missing it throws a
 * NullPointerException naming that ID.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dish.details.recyclerview.item.nutritionalvalue.NutritionalValueItem;

public final class NutritionalValueItemBinding implements ViewBinding {
  /**
   * The root is typed as NutritionalValueItem, so getRoot() returns that class directly rather
   * than a plain View.
   */
  @NonNull
  private final NutritionalValueItem rootView;

  @NonNull
  public final TextView nutritionalValueItemBottomTextView;

  @NonNull
  public final TextView nutritionalValueItemTopTextView;

  private NutritionalValueItemBinding(@NonNull NutritionalValueItem rootView,
      @NonNull TextView nutritionalValueItemBottomTextView,
      @NonNull TextView nutritionalValueItemTopTextView) {
    this.rootView = rootView;
    this.nutritionalValueItemBottomTextView = nutritionalValueItemBottomTextView;
    this.nutritionalValueItemTopTextView = nutritionalValueItemTopTextView;
  }

  @Override
  @NonNull
  public NutritionalValueItem getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionalValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionalValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attachToRoot is false. The manual add below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nutritional_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionalValueItemBinding bind(@NonNull View rootView) {
    int id;

    // The bottom view is looked up before the top one. If both are missing, id still holds the
    // bottom view's ID at the break, so that is the one reported.
    missingId: {
      id = R.id.nutritional_value_item_bottom_text_view;
      TextView nutritionalValueItemBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionalValueItemBottomTextView == null) {
        break missingId;
      }

      id = R.id.nutritional_value_item_top_text_view;
      TextView nutritionalValueItemTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionalValueItemTopTextView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing text view is reported
      // before a wrong root type. A root of another class then fails with ClassCastException.
      return new NutritionalValueItemBinding((NutritionalValueItem) rootView,
          nutritionalValueItemBottomTextView, nutritionalValueItemTopTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
