/*
 * Binds the order-payment layout: a LinearLayout root holding a ComposeView, a Button, two
 * ImageViews, four TextViews, a ProgressView, a RecyclerView and an included view that is wrapped
 * in its own GooglepayButtonBinding. inflate creates the tree and calls bind. bind finds the
 * eleven children in a fixed order and wraps the included one as soon as it is found. It returns a
 * binding only if every lookup succeeded; otherwise it throws with the first missing id's resource
 * name and returns nothing partial.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class ActivityPaymentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that this ComposeView exists; it gives it no content.
   */
  @NonNull
  public final ComposeView orderPaymentAddCardBottomSheet;

  @NonNull
  public final Button orderPaymentButton;

  @NonNull
  public final ImageView orderPaymentCloseButton;

  /**
   * Unlike the other fields this holds a nested binding, not a view. Its root is the view found
   * under the order_payment_google_pay_button id.
   */
  @NonNull
  public final GooglepayButtonBinding orderPaymentGooglePayButton;

  @NonNull
  public final ImageView orderPaymentOrderImage;

  @NonNull
  public final TextView orderPaymentOrderStatus;

  @NonNull
  public final TextView orderPaymentOrderTime;

  @NonNull
  public final TextView orderPaymentOrderTimeTitle;

  @NonNull
  public final ProgressView orderPaymentProgressView;

  @NonNull
  public final RecyclerView orderPaymentRecyclerView;

  @NonNull
  public final TextView orderPaymentToolbar;

  /**
   * Receives the nested binding already built, so construction does no lookups of its own.
   */
  private ActivityPaymentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView orderPaymentAddCardBottomSheet, @NonNull Button orderPaymentButton,
      @NonNull ImageView orderPaymentCloseButton,
      @NonNull GooglepayButtonBinding orderPaymentGooglePayButton,
      @NonNull ImageView orderPaymentOrderImage, @NonNull TextView orderPaymentOrderStatus,
      @NonNull TextView orderPaymentOrderTime, @NonNull TextView orderPaymentOrderTimeTitle,
      @NonNull ProgressView orderPaymentProgressView, @NonNull RecyclerView orderPaymentRecyclerView,
      @NonNull TextView orderPaymentToolbar) {
    this.rootView = rootView;
    this.orderPaymentAddCardBottomSheet = orderPaymentAddCardBottomSheet;
    this.orderPaymentButton = orderPaymentButton;
    this.orderPaymentCloseButton = orderPaymentCloseButton;
    this.orderPaymentGooglePayButton = orderPaymentGooglePayButton;
    this.orderPaymentOrderImage = orderPaymentOrderImage;
    this.orderPaymentOrderStatus = orderPaymentOrderStatus;
    this.orderPaymentOrderTime = orderPaymentOrderTime;
    this.orderPaymentOrderTimeTitle = orderPaymentOrderTimeTitle;
    this.orderPaymentProgressView = orderPaymentProgressView;
    this.orderPaymentRecyclerView = orderPaymentRecyclerView;
    this.orderPaymentToolbar = orderPaymentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_payment_order, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_payment_add_card_bottom_sheet;
      ComposeView orderPaymentAddCardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentAddCardBottomSheet == null) {
        break missingId;
      }

      id = R.id.order_payment_button;
      Button orderPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentButton == null) {
        break missingId;
      }

      id = R.id.order_payment_close_button;
      ImageView orderPaymentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentCloseButton == null) {
        break missingId;
      }

      // Fetched as a plain View because only its presence matters here; its own children are
      // resolved by GooglepayButtonBinding.bind.
      id = R.id.order_payment_google_pay_button;
      View orderPaymentGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentGooglePayButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it executes even when a later view is missing and
      // the outer bind then throws. Anything thrown inside it propagates from here rather than
      // through the missingId path.
      GooglepayButtonBinding binding_orderPaymentGooglePayButton = GooglepayButtonBinding.bind(orderPaymentGooglePayButton);

      id = R.id.order_payment_order_image;
      ImageView orderPaymentOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentOrderImage == null) {
        break missingId;
      }

      id = R.id.order_payment_order_status;
      TextView orderPaymentOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentOrderStatus == null) {
        break missingId;
      }

      id = R.id.order_payment_order_time;
      TextView orderPaymentOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentOrderTime == null) {
        break missingId;
      }

      id = R.id.order_payment_order_time_title;
      TextView orderPaymentOrderTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentOrderTimeTitle == null) {
        break missingId;
      }

      id = R.id.order_payment_progress_view;
      ProgressView orderPaymentProgressView = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentProgressView == null) {
        break missingId;
      }

      id = R.id.order_payment_recycler_view;
      RecyclerView orderPaymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_payment_toolbar;
      TextView orderPaymentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentToolbar == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view, for the Google Pay field; the root is cast to
      // LinearLayout only now.
      return new ActivityPaymentOrderBinding((LinearLayout) rootView,
          orderPaymentAddCardBottomSheet, orderPaymentButton, orderPaymentCloseButton,
          binding_orderPaymentGooglePayButton, orderPaymentOrderImage, orderPaymentOrderStatus,
          orderPaymentOrderTime, orderPaymentOrderTimeTitle, orderPaymentProgressView,
          orderPaymentRecyclerView, orderPaymentToolbar);
    }
    // If the included view itself was absent, id still holds order_payment_google_pay_button, so
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
