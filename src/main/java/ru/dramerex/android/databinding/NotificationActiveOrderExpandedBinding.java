/*
 * Inflates or wraps the notification_active_order_expanded layout and exposes seventeen of its
 * views as final fields. These are the address, delivery-time, order-number and status texts, the
 * logo, a status background, four status images inside a FrameLayout, a courier block with name
 * and vehicle texts, and a button text. The LinearLayout root is exposed as both rootView and
 * notificationActiveOrderExpandedRoot. bind() fetches each view by ID in a fixed order and builds
 * the binding only if all of them exist. Otherwise it throws a NullPointerException naming the
 * first view that is missing, so callers never see a partial binding.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

/**
 * The layout for notification with active order
 */
public final class NotificationActiveOrderExpandedBinding implements ViewBinding {
  /**
   * This is the same object as notificationActiveOrderExpandedRoot, because bind() casts the
   * single root view into both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationActiveOrderExpandedAddress;

  @NonNull
  public final TextView notificationActiveOrderExpandedDeliveryTime;

  @NonNull
  public final ImageView notificationActiveOrderExpandedLogo;

  @NonNull
  public final TextView notificationActiveOrderExpandedOrderOrderNumber;

  @NonNull
  public final TextView notificationActiveOrderExpandedOrderStatus;

  @NonNull
  public final LinearLayout notificationActiveOrderExpandedRoot;

  @NonNull
  public final ImageView notificationActiveOrderStatusBg;

  @NonNull
  public final TextView notificationButton;

  /**
   * This is typed as a LinearLayout while the fields below it are plain text views, so the layout
   * must keep a LinearLayout under this ID or the typed assignment in bind() fails.
   */
  @NonNull
  public final LinearLayout notificationCourierInfoView;

  @NonNull
  public final TextView notificationCourierName;

  @NonNull
  public final TextView notificationCourierVehicleModel;

  @NonNull
  public final TextView notificationCourierVehicleNumber;

  @NonNull
  public final ImageView notificationOrderAwaitingStatusImage;

  @NonNull
  public final ImageView notificationOrderProcessingStatusImage;

  @NonNull
  public final ImageView notificationOrderReadyStatusImage;

  /**
   * This is a FrameLayout and is fetched by its own ID, separately from the four status images, so
   * it is a required view in its own right.
   */
  @NonNull
  public final FrameLayout notificationOrderStatusView;

  @NonNull
  public final ImageView notificationOrderThirdStatusImage;

  /**
   * The constructor is private and its parameters are matched by position. Many of them share a
   * type: nine TextViews, six ImageViews and two LinearLayouts. Reordering them here, or
   * reordering the arguments in bind(), still compiles but wires views to the wrong fields.
   */
  private NotificationActiveOrderExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationActiveOrderExpandedAddress,
      @NonNull TextView notificationActiveOrderExpandedDeliveryTime,
      @NonNull ImageView notificationActiveOrderExpandedLogo,
      @NonNull TextView notificationActiveOrderExpandedOrderOrderNumber,
      @NonNull TextView notificationActiveOrderExpandedOrderStatus,
      @NonNull LinearLayout notificationActiveOrderExpandedRoot,
      @NonNull ImageView notificationActiveOrderStatusBg, @NonNull TextView notificationButton,
      @NonNull LinearLayout notificationCourierInfoView,
      @NonNull TextView notificationCourierName,
      @NonNull TextView notificationCourierVehicleModel,
      @NonNull TextView notificationCourierVehicleNumber,
      @NonNull ImageView notificationOrderAwaitingStatusImage,
      @NonNull ImageView notificationOrderProcessingStatusImage,
      @NonNull ImageView notificationOrderReadyStatusImage,
      @NonNull FrameLayout notificationOrderStatusView,
      @NonNull ImageView notificationOrderThirdStatusImage) {
    this.rootView = rootView;
    this.notificationActiveOrderExpandedAddress = notificationActiveOrderExpandedAddress;
    this.notificationActiveOrderExpandedDeliveryTime = notificationActiveOrderExpandedDeliveryTime;
    this.notificationActiveOrderExpandedLogo = notificationActiveOrderExpandedLogo;
    this.notificationActiveOrderExpandedOrderOrderNumber = notificationActiveOrderExpandedOrderOrderNumber;
    this.notificationActiveOrderExpandedOrderStatus = notificationActiveOrderExpandedOrderStatus;
    this.notificationActiveOrderExpandedRoot = notificationActiveOrderExpandedRoot;
    this.notificationActiveOrderStatusBg = notificationActiveOrderStatusBg;
    this.notificationButton = notificationButton;
    this.notificationCourierInfoView = notificationCourierInfoView;
    this.notificationCourierName = notificationCourierName;
    this.notificationCourierVehicleModel = notificationCourierVehicleModel;
    this.notificationCourierVehicleNumber = notificationCourierVehicleNumber;
    this.notificationOrderAwaitingStatusImage = notificationOrderAwaitingStatusImage;
    this.notificationOrderProcessingStatusImage = notificationOrderProcessingStatusImage;
    this.notificationOrderReadyStatusImage = notificationOrderReadyStatusImage;
    this.notificationOrderStatusView = notificationOrderStatusView;
    this.notificationOrderThirdStatusImage = notificationOrderThirdStatusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActiveOrderExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActiveOrderExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout params, and attaching is
    // done manually below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_active_order_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActiveOrderExpandedBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so after a break id names the view that was not
    // found. For example, if the first five texts and the logo are found but
    // notification_active_order_status_bg is not, the exception reports that ID. The order of the
    // steps decides which ID is reported when several views are missing.
    missingId: {
      id = R.id.notification_active_order_expanded_address;
      // findChildViewById is generic, so the declared local type adds a cast. A view of another
      // class under this ID fails with ClassCastException here rather than with the missing-view
      // exception.
      TextView notificationActiveOrderExpandedAddress = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderExpandedAddress == null) {
        break missingId;
      }

      id = R.id.notification_active_order_expanded_delivery_time;
      TextView notificationActiveOrderExpandedDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderExpandedDeliveryTime == null) {
        break missingId;
      }

      id = R.id.notification_active_order_expanded_logo;
      ImageView notificationActiveOrderExpandedLogo = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderExpandedLogo == null) {
        break missingId;
      }

      id = R.id.notification_active_order_expanded_order_order_number;
      TextView notificationActiveOrderExpandedOrderOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderExpandedOrderOrderNumber == null) {
        break missingId;
      }

      id = R.id.notification_active_order_expanded_order_status;
      TextView notificationActiveOrderExpandedOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderExpandedOrderStatus == null) {
        break missingId;
      }

      // The root cast sits between the lookups but never changes id. A root that is not a
      // LinearLayout therefore fails with ClassCastException, not with a missing-ID message.
      LinearLayout notificationActiveOrderExpandedRoot = (LinearLayout) rootView;

      id = R.id.notification_active_order_status_bg;
      ImageView notificationActiveOrderStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderStatusBg == null) {
        break missingId;
      }

      id = R.id.notification_button;
      TextView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.notification_courier_info_view;
      // The lookup is cast to LinearLayout here, matching the field's type.
      LinearLayout notificationCourierInfoView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCourierInfoView == null) {
        break missingId;
      }

      id = R.id.notification_courier_name;
      TextView notificationCourierName = ViewBindings.findChildViewById(rootView, id);
      if (notificationCourierName == null) {
        break missingId;
      }

      id = R.id.notification_courier_vehicle_model;
      TextView notificationCourierVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (notificationCourierVehicleModel == null) {
        break missingId;
      }

      id = R.id.notification_courier_vehicle_number;
      TextView notificationCourierVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (notificationCourierVehicleNumber == null) {
        break missingId;
      }

      // The four status images are looked up in the order awaiting, processing, ready, and then
      // third, near the end of the block. When several are missing, awaiting is the one reported.
      id = R.id.notification_order_awaiting_status_image;
      ImageView notificationOrderAwaitingStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationOrderAwaitingStatusImage == null) {
        break missingId;
      }

      id = R.id.notification_order_processing_status_image;
      ImageView notificationOrderProcessingStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationOrderProcessingStatusImage == null) {
        break missingId;
      }

      id = R.id.notification_order_ready_status_image;
      ImageView notificationOrderReadyStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationOrderReadyStatusImage == null) {
        break missingId;
      }

      id = R.id.notification_order_status_view;
      // The lookup is cast to FrameLayout here.
      FrameLayout notificationOrderStatusView = ViewBindings.findChildViewById(rootView, id);
      if (notificationOrderStatusView == null) {
        break missingId;
      }

      id = R.id.notification_order_third_status_image;
      ImageView notificationOrderThirdStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationOrderThirdStatusImage == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. rootView and
      // notificationActiveOrderExpandedRoot receive the same view.
      return new NotificationActiveOrderExpandedBinding((LinearLayout) rootView,
          notificationActiveOrderExpandedAddress, notificationActiveOrderExpandedDeliveryTime,
          notificationActiveOrderExpandedLogo, notificationActiveOrderExpandedOrderOrderNumber,
          notificationActiveOrderExpandedOrderStatus, notificationActiveOrderExpandedRoot,
          notificationActiveOrderStatusBg, notificationButton, notificationCourierInfoView,
          notificationCourierName, notificationCourierVehicleModel, notificationCourierVehicleNumber,
          notificationOrderAwaitingStatusImage, notificationOrderProcessingStatusImage,
          notificationOrderReadyStatusImage, notificationOrderStatusView,
          notificationOrderThirdStatusImage);
    }
    // This is reached only through a break. getResourceName turns the failing numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
