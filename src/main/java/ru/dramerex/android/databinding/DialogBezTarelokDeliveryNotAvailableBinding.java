/*
 * Gives typed access to the dialog_bez_tarelok_delivery_not_available layout: a LinearLayout root
 * with three Buttons for cancel, select address and takeaway. The inflate overloads inflate the
 * layout and feed its root to bind, which resolves the three buttons in a fixed order. If any is
 * absent, bind stops at the first gap and throws a NullPointerException naming that id, so a
 * binding never holds a null button.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class DialogBezTarelokDeliveryNotAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bezTarelokDeliveryNotAvailableCancelButton;

  @NonNull
  public final Button bezTarelokDeliveryNotAvailableSelectAddressButton;

  @NonNull
  public final Button bezTarelokDeliveryNotAvailableTakeawayButton;

  private DialogBezTarelokDeliveryNotAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull Button bezTarelokDeliveryNotAvailableCancelButton,
      @NonNull Button bezTarelokDeliveryNotAvailableSelectAddressButton,
      @NonNull Button bezTarelokDeliveryNotAvailableTakeawayButton) {
    this.rootView = rootView;
    this.bezTarelokDeliveryNotAvailableCancelButton = bezTarelokDeliveryNotAvailableCancelButton;
    this.bezTarelokDeliveryNotAvailableSelectAddressButton = bezTarelokDeliveryNotAvailableSelectAddressButton;
    this.bezTarelokDeliveryNotAvailableTakeawayButton = bezTarelokDeliveryNotAvailableTakeawayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBezTarelokDeliveryNotAvailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBezTarelokDeliveryNotAvailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with a parent, the root still takes its layout params,
    // and attaching is left to the addView call below so the root is what gets bound.
    View root = inflater.inflate(R.layout.dialog_bez_tarelok_delivery_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBezTarelokDeliveryNotAvailableBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and id is reassigned before each one, so the error names the
    // first missing button. Example: with the select-address button absent, the break happens
    // while id is select_address_button, and the takeaway button is never looked up, even if it is
    // missing too.
    missingId: {
      id = R.id.bez_tarelok_delivery_not_available_cancel_button;
      Button bezTarelokDeliveryNotAvailableCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (bezTarelokDeliveryNotAvailableCancelButton == null) {
        break missingId;
      }

      id = R.id.bez_tarelok_delivery_not_available_select_address_button;
      Button bezTarelokDeliveryNotAvailableSelectAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (bezTarelokDeliveryNotAvailableSelectAddressButton == null) {
        break missingId;
      }

      id = R.id.bez_tarelok_delivery_not_available_takeaway_button;
      Button bezTarelokDeliveryNotAvailableTakeawayButton = ViewBindings.findChildViewById(rootView, id);
      if (bezTarelokDeliveryNotAvailableTakeawayButton == null) {
        break missingId;
      }

      // All three buttons were found non-null by the time this runs, which keeps the @NonNull
      // fields true.
      return new DialogBezTarelokDeliveryNotAvailableBinding((LinearLayout) rootView,
          bezTarelokDeliveryNotAvailableCancelButton, bezTarelokDeliveryNotAvailableSelectAddressButton,
          bezTarelokDeliveryNotAvailableTakeawayButton);
    }
    // A lookup that breaks leaves id at that lookup's value; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
