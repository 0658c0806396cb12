/*
 * Binds view_dish_item_button, a FrameLayout root with one TextView. With a single child, bind
 * checks the lookup directly instead of using a labelled block.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewDishItemButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dishItemButtonText;

  private ViewDishItemButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dishItemButtonText) {
    this.rootView = rootView;
    this.dishItemButtonText = dishItemButtonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDishItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDishItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params. addView attaches the
    // view when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dish_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDishItemButtonBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the failure is handled inline. The exception names
    // dish_item_button_text as resolved through getResourceName.
    int id = R.id.dish_item_button_text;
    TextView dishItemButtonText = ViewBindings.findChildViewById(rootView, id);
    if (dishItemButtonText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast comes after the lookup, so a missing child is reported before a wrong
    // root type would be.
    return new ViewDishItemButtonBinding((FrameLayout) rootView, dishItemButtonText);
  }
}
