/*
 * Binds the item_select_address_radio_group layout: a LinearLayout root holding a RadioButton and
 * a TextView, both required. Inflate builds the tree and hands its root to bind. Bind finds the
 * two children by id, in order, and constructs the binding, or throws a NullPointerException
 * naming the first absent child.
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

public final class ItemSelectAddressRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio button and the text view are separate views. Nothing here links their state, so
   * checking the button and setting its label are left to whoever owns the binding.
   */
  @NonNull
  public final RadioButton itemSelectAddressRadioGroupRadioButton;

  @NonNull
  public final TextView itemSelectAddressRadioGroupTextView;

  private ItemSelectAddressRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton itemSelectAddressRadioGroupRadioButton,
      @NonNull TextView itemSelectAddressRadioGroupTextView) {
    this.rootView = rootView;
    this.itemSelectAddressRadioGroupRadioButton = itemSelectAddressRadioGroupRadioButton;
    this.itemSelectAddressRadioGroupTextView = itemSelectAddressRadioGroupTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddressRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_address_radio_group, parent, false);
    // A non-null parent is required when attachToParent is true, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressRadioGroupBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // If the radio button is missing, id still holds its id and the text view is never looked up.
    // If only the text view is missing, id has already moved on to the text view's id.
    missingId: {
      id = R.id.item_select_address_radio_group_radio_button;
      RadioButton itemSelectAddressRadioGroupRadioButton = ViewBindings.findChildViewById(rootView, R.id.item_select_address_radio_group_radio_button);
      if (itemSelectAddressRadioGroupRadioButton == null) {
        break missingId;
      }

      id = R.id.item_select_address_radio_group_text_view;
      TextView itemSelectAddressRadioGroupTextView = ViewBindings.findChildViewById(rootView, R.id.item_select_address_radio_group_text_view);
      if (itemSelectAddressRadioGroupTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown after
      // both lookups pass.
      return new ItemSelectAddressRadioGroupBinding((LinearLayout) rootView,
          itemSelectAddressRadioGroupRadioButton, itemSelectAddressRadioGroupTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
