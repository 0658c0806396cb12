/*
 * Gives typed access to the dialog_loyalty_card_presentation layout: a LinearLayout root holding a
 * barcode ImageView, an ImageView button and two TextViews for a number and an OTP. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves the four views in
 * declaration order. If one is absent, bind throws with that id's resource name, so a returned
 * binding never has a null field.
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

public final class DialogLoyaltyCardPresentationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ImageView loyaltyCardPresentationButton;

  @NonNull
  public final TextView loyaltyCardPresentationNumberTextView;

  @NonNull
  public final TextView loyaltyCardPresentationOtpTextView;

  private DialogLoyaltyCardPresentationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull ImageView loyaltyCardPresentationButton,
      @NonNull TextView loyaltyCardPresentationNumberTextView,
      @NonNull TextView loyaltyCardPresentationOtpTextView) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.loyaltyCardPresentationButton = loyaltyCardPresentationButton;
    this.loyaltyCardPresentationNumberTextView = loyaltyCardPresentationNumberTextView;
    this.loyaltyCardPresentationOtpTextView = loyaltyCardPresentationOtpTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoyaltyCardPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoyaltyCardPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached so the method has the layout root in hand; attaching, when
    // requested, is a separate addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_loyalty_card_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoyaltyCardPresentationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The four lookups form a chain: each must succeed before the next runs, and the first null
    // breaks out with id naming it.
    missingId: {
      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      // Typed as an ImageView though used as a button; the lookup fails only when no view has this
      // id.
      id = R.id.loyalty_card_presentation_button;
      ImageView loyaltyCardPresentationButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardPresentationButton == null) {
        break missingId;
      }

      id = R.id.loyalty_card_presentation_number_text_view;
      TextView loyaltyCardPresentationNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardPresentationNumberTextView == null) {
        break missingId;
      }

      // Looked up last, so it is only checked once the three views before it were found.
      id = R.id.loyalty_card_presentation_otp_text_view;
      TextView loyaltyCardPresentationOtpTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardPresentationOtpTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; every child passed in has already been
      // checked non-null above.
      return new DialogLoyaltyCardPresentationBinding((LinearLayout) rootView, barcodeImage,
          loyaltyCardPresentationButton, loyaltyCardPresentationNumberTextView,
          loyaltyCardPresentationOtpTextView);
    }
    // Runs only after a break, turning the failed id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
