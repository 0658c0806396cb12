/*
 * Binds the table order screen, the largest layout here: fifteen required children under a
 * FrameLayout root. Among them are a ConstraintLayout Barrier, several LinearLayout containers and
 * TextViews, a RecyclerView, a ProgressView and a LastTableOrder view. inflate builds
 * R.layout.activity_table_order and passes its root to bind. bind checks each child in declaration
 * order and then hands them all to the private constructor, or throws a NullPointerException
 * naming the first id it could not find. Every field is final and non-null once constructed.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;
import ru.dramerex.android.feature.tableorder.order.dialog.customview.LastTableOrder;

public final class ActivityTableOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view that positions other views rather than showing
   * content of its own. It is still required, so bind fails if the layout drops it.
   */
  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final TextView lastTableOrderAllOrders;

  /**
   * The add-dish and pay controls are LinearLayout containers, unlike tableOrderButtonSelectDish,
   * which is a Button. Callers only get LinearLayout methods on these two fields.
   */
  @NonNull
  public final LinearLayout tableOrderButtonAddDish;

  @NonNull
  public final LinearLayout tableOrderButtonPay;

  @NonNull
  public final Button tableOrderButtonSelectDish;

  @NonNull
  public final ImageView tableOrderCancelButton;

  @NonNull
  public final LinearLayout tableOrderLastOrderLayout;

  /**
   * LastTableOrder is found by id like the platform views. A view with this id but another class
   * would fail when findChildViewById's generic result is used as LastTableOrder.
   */
  @NonNull
  public final LastTableOrder tableOrderLastOrderView;

  @NonNull
  public final LinearLayout tableOrderLayoutItems;

  @NonNull
  public final LinearLayout tableOrderLayoutNoItem;

  @NonNull
  public final TextView tableOrderOtherTable;

  @NonNull
  public final TextView tableOrderPriceText;

  @NonNull
  public final ProgressView tableOrderProgressView;

  @NonNull
  public final RecyclerView tableOrderRecyclerView;

  @NonNull
  public final TextView tableOrderTitleTableNumber;

  /**
   * Five parameters are LinearLayout and four are TextView. The compiler cannot catch two
   * same-typed arguments passed in the wrong order, so the call in bind must keep the exact field
   * order.
   */
  private ActivityTableOrderBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier5,
      @NonNull TextView lastTableOrderAllOrders, @NonNull LinearLayout tableOrderButtonAddDish,
      @NonNull LinearLayout tableOrderButtonPay, @NonNull Button tableOrderButtonSelectDish,
      @NonNull ImageView tableOrderCancelButton, @NonNull LinearLayout tableOrderLastOrderLayout,
      @NonNull LastTableOrder tableOrderLastOrderView,
      @NonNull LinearLayout tableOrderLayoutItems, @NonNull LinearLayout tableOrderLayoutNoItem,
      @NonNull TextView tableOrderOtherTable, @NonNull TextView tableOrderPriceText,
      @NonNull ProgressView tableOrderProgressView, @NonNull RecyclerView tableOrderRecyclerView,
      @NonNull TextView tableOrderTitleTableNumber) {
    this.rootView = rootView;
    this.barrier5 = barrier5;
    this.lastTableOrderAllOrders = lastTableOrderAllOrders;
    this.tableOrderButtonAddDish = tableOrderButtonAddDish;
    this.tableOrderButtonPay = tableOrderButtonPay;
    this.tableOrderButtonSelectDish = tableOrderButtonSelectDish;
    this.tableOrderCancelButton = tableOrderCancelButton;
    this.tableOrderLastOrderLayout = tableOrderLastOrderLayout;
    this.tableOrderLastOrderView = tableOrderLastOrderView;
    this.tableOrderLayoutItems = tableOrderLayoutItems;
    this.tableOrderLayoutNoItem = tableOrderLayoutNoItem;
    this.tableOrderOtherTable = tableOrderOtherTable;
    this.tableOrderPriceText = tableOrderPriceText;
    this.tableOrderProgressView = tableOrderProgressView;
    this.tableOrderRecyclerView = tableOrderRecyclerView;
    this.tableOrderTitleTableNumber = tableOrderTitleTableNumber;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout. That holds because bind casts the root
   * before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and has no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes the root's layout parameters, and
    // addView does the attach. attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_table_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableOrderBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The order starts at barrier5 and ends at the title text. If barrier5 and the price text are
    // both missing, the message names only barrier5, and none of the later ids are searched.
    missingId: {
      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.last_table_order_all_orders;
      TextView lastTableOrderAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (lastTableOrderAllOrders == null) {
        break missingId;
      }

      id = R.id.table_order_button_add_dish;
      LinearLayout tableOrderButtonAddDish = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderButtonAddDish == null) {
        break missingId;
      }

      id = R.id.table_order_button_pay;
      LinearLayout tableOrderButtonPay = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderButtonPay == null) {
        break missingId;
      }

      id = R.id.table_order_button_select_dish;
      Button tableOrderButtonSelectDish = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderButtonSelectDish == null) {
        break missingId;
      }

      id = R.id.table_order_cancel_button;
      ImageView tableOrderCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderCancelButton == null) {
        break missingId;
      }

      id = R.id.table_order_last_order_layout;
      LinearLayout tableOrderLastOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderLastOrderLayout == null) {
        break missingId;
      }

      id = R.id.table_order_last_order_view;
      LastTableOrder tableOrderLastOrderView = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderLastOrderView == null) {
        break missingId;
      }

      id = R.id.table_order_layout_items;
      LinearLayout tableOrderLayoutItems = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderLayoutItems == null) {
        break missingId;
      }

      id = R.id.table_order_layout_no_item;
      LinearLayout tableOrderLayoutNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderLayoutNoItem == null) {
        break missingId;
      }

      id = R.id.table_order_other_table;
      TextView tableOrderOtherTable = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderOtherTable == null) {
        break missingId;
      }

      id = R.id.table_order_price_text;
      TextView tableOrderPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderPriceText == null) {
        break missingId;
      }

      id = R.id.table_order_progress_view;
      ProgressView tableOrderProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderProgressView == null) {
        break missingId;
      }

      id = R.id.table_order_recycler_view;
      RecyclerView tableOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderRecyclerView == null) {
        break missingId;
      }

      id = R.id.table_order_title_table_number;
      TextView tableOrderTitleTableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tableOrderTitleTableNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout. The arguments follow
      // the constructor's parameter order, which matches the field order.
      return new ActivityTableOrderBinding((FrameLayout) rootView, barrier5,
          lastTableOrderAllOrders, tableOrderButtonAddDish, tableOrderButtonPay,
          tableOrderButtonSelectDish, tableOrderCancelButton, tableOrderLastOrderLayout,
          tableOrderLastOrderView, tableOrderLayoutItems, tableOrderLayoutNoItem,
          tableOrderOtherTable, tableOrderPriceText, tableOrderProgressView, tableOrderRecyclerView,
          tableOrderTitleTableNumber);
    }
    // Reached only after a break. getResourceName expands the failed id to package:id/name and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
