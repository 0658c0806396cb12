/*
 * Binds view_dashboard_delivery_type, a LinearLayout root with three ImageViews (an info button,
 * an airport image and a main image) and three TextViews (delivery address, restaurant and time).
 * inflate builds the layout and passes its root to bind, which resolves all six children one after
 * another and stops at the first miss. Every field is final and set once by the private
 * constructor, which only bind calls, so instances never change after creation.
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

public final class ViewDashboardDeliveryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six child fields are non-null once an instance exists, because bind returns only after
   * every lookup succeeds.
   */
  @NonNull
  public final ImageView dashboardDeliveryTypeDeliveryInfoButton;

  @NonNull
  public final ImageView dashboardDeliveryTypeViewAirport;

  @NonNull
  public final TextView dashboardDeliveryTypeViewDeliveryAddress;

  @NonNull
  public final TextView dashboardDeliveryTypeViewDeliveryRestaurant;

  @NonNull
  public final TextView dashboardDeliveryTypeViewDeliveryTime;

  @NonNull
  public final ImageView dashboardDeliveryTypeViewImage;

  /**
   * Parameter order matches field order and the order bind passes values. ImageView and TextView
   * parameters sit next to each other, so swapping two arguments of the same type would still
   * compile.
   */
  private ViewDashboardDeliveryTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dashboardDeliveryTypeDeliveryInfoButton,
      @NonNull ImageView dashboardDeliveryTypeViewAirport,
      @NonNull TextView dashboardDeliveryTypeViewDeliveryAddress,
      @NonNull TextView dashboardDeliveryTypeViewDeliveryRestaurant,
      @NonNull TextView dashboardDeliveryTypeViewDeliveryTime,
      @NonNull ImageView dashboardDeliveryTypeViewImage) {
    this.rootView = rootView;
    this.dashboardDeliveryTypeDeliveryInfoButton = dashboardDeliveryTypeDeliveryInfoButton;
    this.dashboardDeliveryTypeViewAirport = dashboardDeliveryTypeViewAirport;
    this.dashboardDeliveryTypeViewDeliveryAddress = dashboardDeliveryTypeViewDeliveryAddress;
    this.dashboardDeliveryTypeViewDeliveryRestaurant = dashboardDeliveryTypeViewDeliveryRestaurant;
    this.dashboardDeliveryTypeViewDeliveryTime = dashboardDeliveryTypeViewDeliveryTime;
    this.dashboardDeliveryTypeViewImage = dashboardDeliveryTypeViewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardDeliveryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is attached by addView only when asked. That step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_delivery_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardDeliveryTypeBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one exit, and the first null breaks out, so later ids are never searched.
    // With the address text missing, the info button and airport lookups succeed, id becomes
    // dashboard_delivery_type_view_delivery_address, and the exception names that id.
    missingId: {
      id = R.id.dashboard_delivery_type_delivery_info_button;
      ImageView dashboardDeliveryTypeDeliveryInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDeliveryTypeDeliveryInfoButton == null) {
        break missingId;
      }

      id = R.id.dashboard_delivery_type_view_airport;
      ImageView dashboardDeliveryTypeViewAirport = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDeliveryTypeViewAirport == null) {
        break missingId;
      }

      id = R.id.dashboard_delivery_type_view_delivery_address;
      TextView dashboardDeliveryTypeViewDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDeliveryTypeViewDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.dashboard_delivery_type_view_delivery_restaurant;
      TextView dashboardDeliveryTypeViewDeliveryRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDeliveryTypeViewDeliveryRestaurant == null) {
        break missingId;
      }

      id = R.id.dashboard_delivery_type_view_delivery_time;
      TextView dashboardDeliveryTypeViewDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDeliveryTypeViewDeliveryTime == null) {
        break missingId;
      }

      id = R.id.dashboard_delivery_type_view_image;
      ImageView dashboardDeliveryTypeViewImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDeliveryTypeViewImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast requires a LinearLayout and
      // throws ClassCastException otherwise.
      return new ViewDashboardDeliveryTypeBinding((LinearLayout) rootView,
          dashboardDeliveryTypeDeliveryInfoButton, dashboardDeliveryTypeViewAirport,
          dashboardDeliveryTypeViewDeliveryAddress, dashboardDeliveryTypeViewDeliveryRestaurant,
          dashboardDeliveryTypeViewDeliveryTime, dashboardDeliveryTypeViewImage);
    }
    // Only a break reaches here. id still holds the failed lookup, and getResourceName converts it
    // to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
