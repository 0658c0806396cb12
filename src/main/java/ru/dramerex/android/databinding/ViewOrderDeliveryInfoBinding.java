/*
 * Binds the view_order_delivery_info layout: a LinearLayout root with five text views and a
 * MiniButtonView, all exposed as final fields. The inflate overloads create the tree, attach it to
 * a parent only on request, and pass it to bind, which can also wrap a tree inflated elsewhere.
 * bind finds all six children by id in a fixed order and builds the binding only when every lookup
 * succeeds. The binding holds references, not copies, so text set through a field appears in the
 * tree returned by getRoot.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView;

public final class ViewOrderDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewOrderDeliveryInfoAddressComment;

  /**
   * Declared as MiniButtonView, so the view with this id must be that class or a subclass of it,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final MiniButtonView viewOrderDeliveryInfoButton;

  @NonNull
  public final TextView viewOrderDeliveryInfoDeliveryDetails;

  @NonNull
  public final TextView viewOrderDeliveryInfoDeliveryTimeTextView;

  @NonNull
  public final TextView viewOrderDeliveryInfoDeliveryTypeTextView;

  @NonNull
  public final TextView viewOrderDeliveryInfoLeaveItAtTheDoor;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ViewOrderDeliveryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewOrderDeliveryInfoAddressComment,
      @NonNull MiniButtonView viewOrderDeliveryInfoButton,
      @NonNull TextView viewOrderDeliveryInfoDeliveryDetails,
      @NonNull TextView viewOrderDeliveryInfoDeliveryTimeTextView,
      @NonNull TextView viewOrderDeliveryInfoDeliveryTypeTextView,
      @NonNull TextView viewOrderDeliveryInfoLeaveItAtTheDoor) {
    this.rootView = rootView;
    this.viewOrderDeliveryInfoAddressComment = viewOrderDeliveryInfoAddressComment;
    this.viewOrderDeliveryInfoButton = viewOrderDeliveryInfoButton;
    this.viewOrderDeliveryInfoDeliveryDetails = viewOrderDeliveryInfoDeliveryDetails;
    this.viewOrderDeliveryInfoDeliveryTimeTextView = viewOrderDeliveryInfoDeliveryTimeTextView;
    this.viewOrderDeliveryInfoDeliveryTypeTextView = viewOrderDeliveryInfoDeliveryTypeTextView;
    this.viewOrderDeliveryInfoLeaveItAtTheDoor = viewOrderDeliveryInfoLeaveItAtTheDoor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are built for the root from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_delivery_info, parent, false);
    // Requires a non-null parent when true; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDeliveryInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null in this order ends the block, leaving id set to that view's id; later views
    // are not searched.
    missingId: {
      id = R.id.view_order_delivery_info_address_comment;
      TextView viewOrderDeliveryInfoAddressComment = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDeliveryInfoAddressComment == null) {
        break missingId;
      }

      id = R.id.view_order_delivery_info_button;
      MiniButtonView viewOrderDeliveryInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDeliveryInfoButton == null) {
        break missingId;
      }

      id = R.id.view_order_delivery_info_delivery_details;
      TextView viewOrderDeliveryInfoDeliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDeliveryInfoDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.view_order_delivery_info_delivery_time_text_view;
      TextView viewOrderDeliveryInfoDeliveryTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDeliveryInfoDeliveryTimeTextView == null) {
        break missingId;
      }

      id = R.id.view_order_delivery_info_delivery_type_text_view;
      TextView viewOrderDeliveryInfoDeliveryTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDeliveryInfoDeliveryTypeTextView == null) {
        break missingId;
      }

      id = R.id.view_order_delivery_info_leave_it_at_the_door;
      TextView viewOrderDeliveryInfoLeaveItAtTheDoor = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDeliveryInfoLeaveItAtTheDoor == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; otherwise ClassCastException is thrown here
      // even after all lookups succeeded.
      return new ViewOrderDeliveryInfoBinding((LinearLayout) rootView,
          viewOrderDeliveryInfoAddressComment, viewOrderDeliveryInfoButton,
          viewOrderDeliveryInfoDeliveryDetails, viewOrderDeliveryInfoDeliveryTimeTextView,
          viewOrderDeliveryInfoDeliveryTypeTextView, viewOrderDeliveryInfoLeaveItAtTheDoor);
    }
    // getResourceName maps id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
