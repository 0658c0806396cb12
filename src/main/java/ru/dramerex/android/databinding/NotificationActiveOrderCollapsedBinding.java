/*
 * Inflates or wraps the notification_active_order_collapsed layout and exposes its delivery-time,
 * order-number and order-status text views, its logo image and its LinearLayout root as final
 * fields. Both inflate overloads end in bind(), which is the only place an instance is built, so
 * any binding a caller holds has every view present. bind() checks the IDs one at a time and stops
 * at the first one it cannot find.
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

/**
 * The layout for notification with active order
 */
public final class NotificationActiveOrderCollapsedBinding implements ViewBinding {
  /**
   * Holds the same object as notificationActiveOrderCollapsedRoot, because bind() casts the one
   * root view into both, so getRoot() and that field can be used interchangeably.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationActiveOrderCollapsedDeliveryTime;

  @NonNull
  public final ImageView notificationActiveOrderCollapsedLogo;

  @NonNull
  public final TextView notificationActiveOrderCollapsedOrderNumber;

  @NonNull
  public final TextView notificationActiveOrderCollapsedOrderStatus;

  @NonNull
  public final LinearLayout notificationActiveOrderCollapsedRoot;

  /**
   * The constructor is private so that only bind() creates instances, after every lookup has
   * succeeded. The three TextView parameters are matched by position and share a type, so swapping
   * two of them still compiles but binds the wrong views.
   */
  private NotificationActiveOrderCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationActiveOrderCollapsedDeliveryTime,
      @NonNull ImageView notificationActiveOrderCollapsedLogo,
      @NonNull TextView notificationActiveOrderCollapsedOrderNumber,
      @NonNull TextView notificationActiveOrderCollapsedOrderStatus,
      @NonNull LinearLayout notificationActiveOrderCollapsedRoot) {
    this.rootView = rootView;
    this.notificationActiveOrderCollapsedDeliveryTime = notificationActiveOrderCollapsedDeliveryTime;
    this.notificationActiveOrderCollapsedLogo = notificationActiveOrderCollapsedLogo;
    this.notificationActiveOrderCollapsedOrderNumber = notificationActiveOrderCollapsedOrderNumber;
    this.notificationActiveOrderCollapsedOrderStatus = notificationActiveOrderCollapsedOrderStatus;
    this.notificationActiveOrderCollapsedRoot = notificationActiveOrderCollapsedRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActiveOrderCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActiveOrderCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent is used only to build the
    // root's layout params. When attachToParent is true, parent must be non-null for the add
    // below.
    View root = inflater.inflate(R.layout.notification_active_order_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActiveOrderCollapsedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first ID
    // that was not found. For example, if delivery time and logo are found but the order number is
    // not, the exception names the order-number resource.
    missingId: {
      id = R.id.notification_active_order_collapsed_delivery_time;
      TextView notificationActiveOrderCollapsedDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderCollapsedDeliveryTime == null) {
        break missingId;
      }

      id = R.id.notification_active_order_collapsed_logo;
      ImageView notificationActiveOrderCollapsedLogo = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderCollapsedLogo == null) {
        break missingId;
      }

      id = R.id.notification_active_order_collapsed_order_number;
      TextView notificationActiveOrderCollapsedOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderCollapsedOrderNumber == null) {
        break missingId;
      }

      id = R.id.notification_active_order_collapsed_order_status;
      TextView notificationActiveOrderCollapsedOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationActiveOrderCollapsedOrderStatus == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout; it does not
      // touch id.
      LinearLayout notificationActiveOrderCollapsedRoot = (LinearLayout) rootView;

      return new NotificationActiveOrderCollapsedBinding((LinearLayout) rootView, notificationActiveOrderCollapsedDeliveryTime, notificationActiveOrderCollapsedLogo, notificationActiveOrderCollapsedOrderNumber, notificationActiveOrderCollapsedOrderStatus, notificationActiveOrderCollapsedRoot);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
