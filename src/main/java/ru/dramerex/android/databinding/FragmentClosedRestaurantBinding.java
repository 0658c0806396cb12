/*
 * Binds the views of R.layout.fragment_closed_restaurant, a LinearLayout root holding an address
 * TextView, a title TextView, a cancel Button and a primary Button. inflate builds the view tree
 * and hands it to bind. bind looks up each child by id and throws a NullPointerException naming
 * the first one absent. Otherwise it stores all four in public final fields, set once by the
 * private constructor. Callers reach the widgets through those fields and the root through
 * getRoot.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class FragmentClosedRestaurantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogClosedRestaurantAddress;

  @NonNull
  public final Button dialogClosedRestaurantCancelButton;

  @NonNull
  public final Button dialogClosedRestaurantPrimaryButton;

  @NonNull
  public final TextView dialogClosedRestaurantTitle;

  private FragmentClosedRestaurantBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView dialogClosedRestaurantAddress,
      @NonNull final Button dialogClosedRestaurantCancelButton,
      @NonNull final Button dialogClosedRestaurantPrimaryButton,
      @NonNull final TextView dialogClosedRestaurantTitle) {
    this.rootView = rootView;
    this.dialogClosedRestaurantAddress = dialogClosedRestaurantAddress;
    this.dialogClosedRestaurantCancelButton = dialogClosedRestaurantCancelButton;
    this.dialogClosedRestaurantPrimaryButton = dialogClosedRestaurantPrimaryButton;
    this.dialogClosedRestaurantTitle = dialogClosedRestaurantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root's
   * layout_ attributes are dropped and the view is left detached.
   */
  @NonNull
  public static FragmentClosedRestaurantBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedRestaurantBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here; attachment, if asked for, happens through addView, which
    // throws on a null parent.
    final View root = inflater.inflate(R.layout.fragment_closed_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedRestaurantBinding bind(@NonNull final View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.dialog_closed_restaurant_address;
      // findChildViewById searches below rootView. The result is cast to the declared type on
      // assignment, so a view with the right id but another class throws ClassCastException.
      final TextView dialogClosedRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.dialog_closed_restaurant_cancel_button;
      final Button dialogClosedRestaurantCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedRestaurantCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_closed_restaurant_primary_button;
      final Button dialogClosedRestaurantPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedRestaurantPrimaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_closed_restaurant_title;
      final TextView dialogClosedRestaurantTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedRestaurantTitle == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentClosedRestaurantBinding((LinearLayout) rootView,
          dialogClosedRestaurantAddress, dialogClosedRestaurantCancelButton,
          dialogClosedRestaurantPrimaryButton, dialogClosedRestaurantTitle);
    }
    // Lookups run in field order and stop at the first gap. For example, if the address is present
    // but the cancel button is missing, id is still dialog_closed_restaurant_cancel_button and the
    // message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
