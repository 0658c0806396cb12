/*
 * Inflates the activity_loyalty_plastic_card_info layout and binds its LinearLayout root, a cancel
 * ImageView and three TextViews: title, subhead and restaurant address. Both inflate() overloads
 * finish in bind(), which looks up the four children by ID in a fixed order. bind() returns the
 * binding only when all four exist and otherwise throws a NullPointerException naming the first
 * missing view.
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

public final class ActivityLoyaltyPlasticCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loyaltyPlasticCardInfoCancelButton;

  @NonNull
  public final TextView loyaltyPlasticCardInfoRestaurantAddress;

  @NonNull
  public final TextView loyaltyPlasticCardInfoSubhead;

  @NonNull
  public final TextView loyaltyPlasticCardInfoTitle;

  private ActivityLoyaltyPlasticCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loyaltyPlasticCardInfoCancelButton,
      @NonNull TextView loyaltyPlasticCardInfoRestaurantAddress,
      @NonNull TextView loyaltyPlasticCardInfoSubhead,
      @NonNull TextView loyaltyPlasticCardInfoTitle) {
    this.rootView = rootView;
    this.loyaltyPlasticCardInfoCancelButton = loyaltyPlasticCardInfoCancelButton;
    this.loyaltyPlasticCardInfoRestaurantAddress = loyaltyPlasticCardInfoRestaurantAddress;
    this.loyaltyPlasticCardInfoSubhead = loyaltyPlasticCardInfoSubhead;
    this.loyaltyPlasticCardInfoTitle = loyaltyPlasticCardInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyPlasticCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyPlasticCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and attached by hand afterwards, so both inflate paths run
    // the same bind(). Passing attachToParent as true requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_loyalty_plastic_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyPlasticCardInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The check order (cancel button, restaurant address, subhead, title) decides which ID is
    // reported. If only the subhead and title are missing, the error names
    // loyalty_plastic_card_info_subhead.
    missingId: {
      id = R.id.loyalty_plastic_card_info_cancel_button;
      ImageView loyaltyPlasticCardInfoCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardInfoCancelButton == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_info_restaurant_address;
      TextView loyaltyPlasticCardInfoRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardInfoRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_info_subhead;
      TextView loyaltyPlasticCardInfoSubhead = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardInfoSubhead == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_info_title;
      TextView loyaltyPlasticCardInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardInfoTitle == null) {
        break missingId;
      }

      // The top view passed to bind() must be a LinearLayout, or the cast throws
      // ClassCastException before the binding is built.
      return new ActivityLoyaltyPlasticCardInfoBinding((LinearLayout) rootView,
          loyaltyPlasticCardInfoCancelButton, loyaltyPlasticCardInfoRestaurantAddress,
          loyaltyPlasticCardInfoSubhead, loyaltyPlasticCardInfoTitle);
    }
    // Reached only through a break, so id holds the lookup that returned null. Its resource name
    // forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
