/*
 * Wraps item_order_delivery_info, whose root is an OrderDeliveryInfoItem holding one required
 * OrderDeliveryInfoView child. Both inflate overloads lead into bind, which finds that child by
 * id. If the child is absent, bind fails with a NullPointerException naming the id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.order.create.customview.OrderDeliveryInfoView;
import ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo.OrderDeliveryInfoItem;

public final class ItemOrderDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final OrderDeliveryInfoItem rootView;

  /**
   * Looked up by id among the root's descendants, and never null once bind returns.
   */
  @NonNull
  public final OrderDeliveryInfoView itemOrderDeliveryInfoView;

  private ItemOrderDeliveryInfoBinding(@NonNull OrderDeliveryInfoItem rootView,
      @NonNull OrderDeliveryInfoView itemOrderDeliveryInfoView) {
    this.rootView = rootView;
    this.itemOrderDeliveryInfoView = itemOrderDeliveryInfoView;
  }

  @Override
  @NonNull
  public OrderDeliveryInfoItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Here the parent only supplies layout params,
    // and the add happens below, so root is always the layout's own root view.
    View root = inflater.inflate(R.layout.item_order_delivery_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDeliveryInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_order_delivery_info_view;
      OrderDeliveryInfoView itemOrderDeliveryInfoView = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderDeliveryInfoView == null) {
        break missingId;
      }

      // The cast to OrderDeliveryInfoItem throws ClassCastException if the root is some other
      // type. It runs only after the child lookup succeeds.
      return new ItemOrderDeliveryInfoBinding((OrderDeliveryInfoItem) rootView,
          itemOrderDeliveryInfoView);
    }
    // Turns the numeric id back into its resource name for the message, such as
    // item_order_delivery_info_view when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
