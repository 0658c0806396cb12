/*
 * Binds the view_extended_radio_button layout to typed fields: one radio button and four text
 * views under a LinearLayout root. Both inflate overloads build the tree and hand it to bind,
 * which can also be called directly on a tree inflated elsewhere. bind looks up every child by id
 * and calls the private constructor only when all five are found, so a returned binding never
 * holds a null field. The fields keep references to the live views, so changes made through them
 * show in the tree under getRoot.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewExtendedRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewExtendedRadioButtonBottomText;

  @NonNull
  public final TextView viewExtendedRadioButtonErrorText;

  @NonNull
  public final RadioButton viewExtendedRadioButtonRadioButton;

  @NonNull
  public final TextView viewExtendedRadioButtonRestaurantText;

  @NonNull
  public final TextView viewExtendedRadioButtonTopText;

  private ViewExtendedRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewExtendedRadioButtonBottomText,
      @NonNull TextView viewExtendedRadioButtonErrorText,
      @NonNull RadioButton viewExtendedRadioButtonRadioButton,
      @NonNull TextView viewExtendedRadioButtonRestaurantText,
      @NonNull TextView viewExtendedRadioButtonTopText) {
    this.rootView = rootView;
    this.viewExtendedRadioButtonBottomText = viewExtendedRadioButtonBottomText;
    this.viewExtendedRadioButtonErrorText = viewExtendedRadioButtonErrorText;
    this.viewExtendedRadioButtonRadioButton = viewExtendedRadioButtonRadioButton;
    this.viewExtendedRadioButtonRestaurantText = viewExtendedRadioButtonRestaurantText;
    this.viewExtendedRadioButtonTopText = viewExtendedRadioButtonTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtendedRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are built for the root from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExtendedRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which is
    // what bind needs; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.view_extended_radio_button, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtendedRadioButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so only the first missing
    // view is named even if several are absent.
    missingId: {
      id = R.id.view_extended_radio_button_bottom_text;
      TextView viewExtendedRadioButtonBottomText = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedRadioButtonBottomText == null) {
        break missingId;
      }

      id = R.id.view_extended_radio_button_error_text;
      TextView viewExtendedRadioButtonErrorText = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedRadioButtonErrorText == null) {
        break missingId;
      }

      id = R.id.view_extended_radio_button_radio_button;
      RadioButton viewExtendedRadioButtonRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedRadioButtonRadioButton == null) {
        break missingId;
      }

      id = R.id.view_extended_radio_button_restaurant_text;
      TextView viewExtendedRadioButtonRestaurantText = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedRadioButtonRestaurantText == null) {
        break missingId;
      }

      id = R.id.view_extended_radio_button_top_text;
      TextView viewExtendedRadioButtonTopText = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendedRadioButtonTopText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ViewExtendedRadioButtonBinding((LinearLayout) rootView,
          viewExtendedRadioButtonBottomText, viewExtendedRadioButtonErrorText,
          viewExtendedRadioButtonRadioButton, viewExtendedRadioButtonRestaurantText,
          viewExtendedRadioButtonTopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
