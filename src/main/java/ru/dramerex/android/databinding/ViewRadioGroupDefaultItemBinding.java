/*
 * Binds the view_radio_group_default_item layout: inflate creates the layout and bind checks for a
 * radio button and two text views by id before building the binding. Unlike the other children,
 * viewRadioGroupDefaultItem is not looked up. It is the root view itself, so that field and
 * getRoot return the same object. Any missing child makes bind throw, so every public field of a
 * returned binding is set.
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

public final class ViewRadioGroupDefaultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns it from the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout viewRadioGroupDefaultItem;

  @NonNull
  public final RadioButton viewRadioGroupDefaultItemRadioButton;

  @NonNull
  public final TextView viewRadioGroupDefaultItemSecondaryText;

  @NonNull
  public final TextView viewRadioGroupDefaultItemText;

  private ViewRadioGroupDefaultItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewRadioGroupDefaultItem,
      @NonNull RadioButton viewRadioGroupDefaultItemRadioButton,
      @NonNull TextView viewRadioGroupDefaultItemSecondaryText,
      @NonNull TextView viewRadioGroupDefaultItemText) {
    this.rootView = rootView;
    this.viewRadioGroupDefaultItem = viewRadioGroupDefaultItem;
    this.viewRadioGroupDefaultItemRadioButton = viewRadioGroupDefaultItemRadioButton;
    this.viewRadioGroupDefaultItemSecondaryText = viewRadioGroupDefaultItemSecondaryText;
    this.viewRadioGroupDefaultItemText = viewRadioGroupDefaultItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioGroupDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller has to add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioGroupDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout root, not the parent, is returned and
    // passed to bind. Attaching is done by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_radio_group_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioGroupDefaultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported.
      LinearLayout viewRadioGroupDefaultItem = (LinearLayout) rootView;

      // Each lookup stores its id first, so a break carries the id of the view that was not found.
      // For example, a missing secondary text reports view_radio_group_default_item_secondary_text
      // even if the main text is also absent.
      id = R.id.view_radio_group_default_item_radio_button;
      RadioButton viewRadioGroupDefaultItemRadioButton =
          (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (viewRadioGroupDefaultItemRadioButton == null) {
        break missingId;
      }

      id = R.id.view_radio_group_default_item_secondary_text;
      TextView viewRadioGroupDefaultItemSecondaryText =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewRadioGroupDefaultItemSecondaryText == null) {
        break missingId;
      }

      id = R.id.view_radio_group_default_item_text;
      TextView viewRadioGroupDefaultItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewRadioGroupDefaultItemText == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as viewRadioGroupDefaultItem.
      return new ViewRadioGroupDefaultItemBinding((LinearLayout) rootView,
          viewRadioGroupDefaultItem, viewRadioGroupDefaultItemRadioButton,
          viewRadioGroupDefaultItemSecondaryText, viewRadioGroupDefaultItemText);
    }
    // Runs only after a break and turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
