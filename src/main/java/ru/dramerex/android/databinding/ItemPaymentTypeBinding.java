/*
 * Binds item_payment_type, a PaymentTypeItem root with a card-number TextView, an ImageView and a
 * type TextView. Views come either from inflate, which builds the layout and may add it to a
 * parent, or from bind given an existing root. bind checks the three children in a fixed order and
 * stops at the first one absent. The root is exposed twice, through getRoot() and through
 * paymentTypeItemContainer.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.orderpayment.recyclerview.item.PaymentTypeItem;

public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final PaymentTypeItem rootView;

  @NonNull
  public final TextView paymentTypeItemCardNumber;

  @NonNull
  public final PaymentTypeItem paymentTypeItemContainer;

  @NonNull
  public final ImageView paymentTypeItemImage;

  @NonNull
  public final TextView paymentTypeItemType;

  private ItemPaymentTypeBinding(@NonNull PaymentTypeItem rootView,
      @NonNull TextView paymentTypeItemCardNumber,
      @NonNull PaymentTypeItem paymentTypeItemContainer, @NonNull ImageView paymentTypeItemImage,
      @NonNull TextView paymentTypeItemType) {
    this.rootView = rootView;
    this.paymentTypeItemCardNumber = paymentTypeItemCardNumber;
    this.paymentTypeItemContainer = paymentTypeItemContainer;
    this.paymentTypeItemImage = paymentTypeItemImage;
    this.paymentTypeItemType = paymentTypeItemType;
  }

  @Override
  @NonNull
  public PaymentTypeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only shapes the layout params. Attaching waits for the flag check below,
    // so root stays the layout's own root.
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order card number, image, type. That order decides which id the error
    // reports when several views are absent.
    missingId: {
      id = R.id.payment_type_item_card_number;
      TextView paymentTypeItemCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeItemCardNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a PaymentTypeItem. This runs after the
      // card-number check, so a layout missing the card number reports that instead.
      PaymentTypeItem paymentTypeItemContainer = (PaymentTypeItem) rootView;

      id = R.id.payment_type_item_image;
      ImageView paymentTypeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeItemImage == null) {
        break missingId;
      }

      id = R.id.payment_type_item_type;
      TextView paymentTypeItemType = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeItemType == null) {
        break missingId;
      }

      return new ItemPaymentTypeBinding((PaymentTypeItem) rootView, paymentTypeItemCardNumber,
          paymentTypeItemContainer, paymentTypeItemImage, paymentTypeItemType);
    }
    // For example, if card number and image are found but type is absent, id still holds
    // payment_type_item_type and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
