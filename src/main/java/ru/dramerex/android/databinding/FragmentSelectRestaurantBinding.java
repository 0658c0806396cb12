/*
 * Wraps the select-restaurant layout: a LinearLayout with a SelectAddressRadioGroup, cancel,
 * primary and secondary buttons, and text and title views. inflate creates the tree and passes its
 * root to bind. bind looks up the six children in a fixed order and constructs the instance only
 * when all of them are present. Otherwise it throws a NullPointerException that names the first id
 * it could not find.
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
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview.SelectAddressRadioGroup;

public final class FragmentSelectRestaurantBinding implements ViewBinding {
  /**
   * The cast in bind makes this a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectAddressRadioGroup dialogSelectRadioGroup;

  @NonNull
  public final Button dialogSelectRestaurantCancelButton;

  @NonNull
  public final Button dialogSelectRestaurantPrimaryButton;

  @NonNull
  public final Button dialogSelectRestaurantSecondaryButton;

  @NonNull
  public final TextView dialogSelectRestaurantText;

  @NonNull
  public final TextView dialogSelectRestaurantTitle;

  private FragmentSelectRestaurantBinding(@NonNull LinearLayout rootView,
      @NonNull SelectAddressRadioGroup dialogSelectRadioGroup,
      @NonNull Button dialogSelectRestaurantCancelButton,
      @NonNull Button dialogSelectRestaurantPrimaryButton,
      @NonNull Button dialogSelectRestaurantSecondaryButton,
      @NonNull TextView dialogSelectRestaurantText, @NonNull TextView dialogSelectRestaurantTitle) {
    this.rootView = rootView;
    this.dialogSelectRadioGroup = dialogSelectRadioGroup;
    this.dialogSelectRestaurantCancelButton = dialogSelectRestaurantCancelButton;
    this.dialogSelectRestaurantPrimaryButton = dialogSelectRestaurantPrimaryButton;
    this.dialogSelectRestaurantSecondaryButton = dialogSelectRestaurantSecondaryButton;
    this.dialogSelectRestaurantText = dialogSelectRestaurantText;
    this.dialogSelectRestaurantTitle = dialogSelectRestaurantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's root instead of the parent. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_select_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectRestaurantBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first failure. If both the cancel button
    // and the title are absent, only dialog_select_restaurant_cancel_button is reported, because
    // the title lookup is never reached.
    missingId: {
      id = R.id.dialog_select_radio_group;
      // Typed as the custom SelectAddressRadioGroup; a view with this id must be of that class for
      // the assignment to hold.
      SelectAddressRadioGroup dialogSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectRadioGroup == null) {
        break missingId;
      }

      id = R.id.dialog_select_restaurant_cancel_button;
      Button dialogSelectRestaurantCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectRestaurantCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_select_restaurant_primary_button;
      Button dialogSelectRestaurantPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectRestaurantPrimaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_select_restaurant_secondary_button;
      Button dialogSelectRestaurantSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectRestaurantSecondaryButton == null) {
        break missingId;
      }

      id = R.id.dialog_select_restaurant_text;
      TextView dialogSelectRestaurantText = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectRestaurantText == null) {
        break missingId;
      }

      id = R.id.dialog_select_restaurant_title;
      TextView dialogSelectRestaurantTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectRestaurantTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; otherwise every argument here
      // has passed its null check.
      return new FragmentSelectRestaurantBinding((LinearLayout) rootView, dialogSelectRadioGroup,
          dialogSelectRestaurantCancelButton, dialogSelectRestaurantPrimaryButton,
          dialogSelectRestaurantSecondaryButton, dialogSelectRestaurantText,
          dialogSelectRestaurantTitle);
    }
    // Only break statements reach this line, so id names the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
