/*
 * Binds view_delivery_type, a LinearLayout root with an arrow ImageView and a TextView. inflate
 * creates the layout and hands its root to bind, which finds the arrow first and the text second.
 * bind throws a NullPointerException with the resource name of the first view missing.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewDeliveryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever an instance exists, since bind builds the binding only after both lookups
   * succeed.
   */
  @NonNull
  public final ImageView viewDeliveryTypeArrow;

  @NonNull
  public final TextView viewDeliveryTypeText;

  private ViewDeliveryTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewDeliveryTypeArrow, @NonNull TextView viewDeliveryTypeText) {
    this.rootView = rootView;
    this.viewDeliveryTypeArrow = viewDeliveryTypeArrow;
    this.viewDeliveryTypeText = viewDeliveryTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView attaches the view when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_delivery_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeliveryTypeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the shared failure path can name it. A missing arrow
    // ends the block before the text is searched.
    missingId: {
      id = R.id.view_delivery_type_arrow;
      ImageView viewDeliveryTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryTypeArrow == null) {
        break missingId;
      }

      id = R.id.view_delivery_type_text;
      TextView viewDeliveryTypeText = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryTypeText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException here.
      return new ViewDeliveryTypeBinding((LinearLayout) rootView, viewDeliveryTypeArrow,
          viewDeliveryTypeText);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
