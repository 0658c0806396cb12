/*
 * Wraps the plastic-card order layout: a NestedScrollView root and nine required children, namely
 * two buttons, two EditTexts, two LinearLayouts, a ProgressView and two TextViews. Both inflate
 * methods build the view tree and hand it to bind, and callers holding an already inflated root
 * can call bind directly. bind finds each child by id in a fixed order and builds the object only
 * when all nine are present. If one is absent it throws with the resource name of the first absent
 * id, so a binding never exists half filled.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

/**
 * Holds typed references to one layout's views; the constructor is private, so every instance has
 * come through bind and its checks.
 */
public final class ActivityLoyaltyPlasticCardOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to NestedScrollView only after every lookup
   * succeeds, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button loyaltyPlasticCardOrderButton;

  @NonNull
  public final ImageView loyaltyPlasticCardOrderCloseButton;

  @NonNull
  public final LinearLayout loyaltyPlasticCardOrderDataContainer;

  @NonNull
  public final EditText loyaltyPlasticCardOrderName;

  @NonNull
  public final ProgressView loyaltyPlasticCardOrderProgressView;

  @NonNull
  public final EditText loyaltyPlasticCardOrderRestaurant;

  @NonNull
  public final LinearLayout loyaltyPlasticCardOrderSuccessContainer;

  @NonNull
  public final TextView loyaltyPlasticCardOrderSuccessRestaurant;

  @NonNull
  public final TextView loyaltyPlasticCardOrderSuccessRestaurantAddress;

  /**
   * Only stores the references. bind has already checked each one, so every field is non-null for
   * the object's whole life.
   */
  private ActivityLoyaltyPlasticCardOrderBinding(@NonNull NestedScrollView rootView,
      @NonNull Button loyaltyPlasticCardOrderButton,
      @NonNull ImageView loyaltyPlasticCardOrderCloseButton,
      @NonNull LinearLayout loyaltyPlasticCardOrderDataContainer,
      @NonNull EditText loyaltyPlasticCardOrderName,
      @NonNull ProgressView loyaltyPlasticCardOrderProgressView,
      @NonNull EditText loyaltyPlasticCardOrderRestaurant,
      @NonNull LinearLayout loyaltyPlasticCardOrderSuccessContainer,
      @NonNull TextView loyaltyPlasticCardOrderSuccessRestaurant,
      @NonNull TextView loyaltyPlasticCardOrderSuccessRestaurantAddress) {
    this.rootView = rootView;
    this.loyaltyPlasticCardOrderButton = loyaltyPlasticCardOrderButton;
    this.loyaltyPlasticCardOrderCloseButton = loyaltyPlasticCardOrderCloseButton;
    this.loyaltyPlasticCardOrderDataContainer = loyaltyPlasticCardOrderDataContainer;
    this.loyaltyPlasticCardOrderName = loyaltyPlasticCardOrderName;
    this.loyaltyPlasticCardOrderProgressView = loyaltyPlasticCardOrderProgressView;
    this.loyaltyPlasticCardOrderRestaurant = loyaltyPlasticCardOrderRestaurant;
    this.loyaltyPlasticCardOrderSuccessContainer = loyaltyPlasticCardOrderSuccessContainer;
    this.loyaltyPlasticCardOrderSuccessRestaurant = loyaltyPlasticCardOrderSuccessRestaurant;
    this.loyaltyPlasticCardOrderSuccessRestaurantAddress = loyaltyPlasticCardOrderSuccessRestaurantAddress;
  }

  /**
   * Returns the very view that was passed to bind, which is what callers set as content or add to
   * a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityLoyaltyPlasticCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyPlasticCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, but attachment is always
    // false here. With true the inflater would return the parent, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_loyalty_plastic_card_order, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout. Each id is searched among rootView's descendants,
   * and a match on rootView itself does not count.
   */
  @NonNull
  public static ActivityLoyaltyPlasticCardOrderBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a failed lookup breaks out it still holds the id
    // that was not found.
    int id;
    // A break skips the constructor call and falls through to the error code after the block; the
    // success path returns from inside it.
    missingId: {
      // The order of lookups decides which id is reported. If both the order button and the name
      // field were absent, only the button is named, because the first miss ends the search.
      id = R.id.loyalty_plastic_card_order_button;
      Button loyaltyPlasticCardOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderButton == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_close_button;
      ImageView loyaltyPlasticCardOrderCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderCloseButton == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_data_container;
      LinearLayout loyaltyPlasticCardOrderDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderDataContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_name;
      EditText loyaltyPlasticCardOrderName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderName == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_progress_view;
      ProgressView loyaltyPlasticCardOrderProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderProgressView == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_restaurant;
      EditText loyaltyPlasticCardOrderRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderRestaurant == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_success_container;
      LinearLayout loyaltyPlasticCardOrderSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderSuccessContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_success_restaurant;
      TextView loyaltyPlasticCardOrderSuccessRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderSuccessRestaurant == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_order_success_restaurant_address;
      TextView loyaltyPlasticCardOrderSuccessRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardOrderSuccessRestaurantAddress == null) {
        break missingId;
      }

      return new ActivityLoyaltyPlasticCardOrderBinding((NestedScrollView) rootView,
          loyaltyPlasticCardOrderButton, loyaltyPlasticCardOrderCloseButton,
          loyaltyPlasticCardOrderDataContainer, loyaltyPlasticCardOrderName,
          loyaltyPlasticCardOrderProgressView, loyaltyPlasticCardOrderRestaurant,
          loyaltyPlasticCardOrderSuccessContainer, loyaltyPlasticCardOrderSuccessRestaurant,
          loyaltyPlasticCardOrderSuccessRestaurantAddress);
    }
    // Turns the numeric id into its full resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
