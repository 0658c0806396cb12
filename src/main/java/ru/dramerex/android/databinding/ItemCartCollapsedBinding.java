/*
 * Binds the collapsed cart row. It inflates item_cart_collapsed, looks up four required text views
 * and wraps them with a root that must be a CollapsedCartItem. Both inflate overloads end in bind,
 * which either finds every view and builds the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.cart.recyclerview.item.cart.collapsed.CollapsedCartItem;

public final class ItemCartCollapsedBinding implements ViewBinding {
  /**
   * bind casts the given root to CollapsedCartItem, so passing any other view type fails with
   * ClassCastException once the four lookups have passed.
   */
  @NonNull
  private final CollapsedCartItem rootView;

  @NonNull
  public final TextView cartCollapsedAdditionalDataTextView;

  @NonNull
  public final TextView cartCollapsedCountTextView;

  @NonNull
  public final TextView cartCollapsedPriceTextView;

  @NonNull
  public final TextView cartCollapsedTitleTextView;

  private ItemCartCollapsedBinding(@NonNull CollapsedCartItem rootView,
      @NonNull TextView cartCollapsedAdditionalDataTextView,
      @NonNull TextView cartCollapsedCountTextView, @NonNull TextView cartCollapsedPriceTextView,
      @NonNull TextView cartCollapsedTitleTextView) {
    this.rootView = rootView;
    this.cartCollapsedAdditionalDataTextView = cartCollapsedAdditionalDataTextView;
    this.cartCollapsedCountTextView = cartCollapsedCountTextView;
    this.cartCollapsedPriceTextView = cartCollapsedPriceTextView;
    this.cartCollapsedTitleTextView = cartCollapsedTitleTextView;
  }

  @Override
  @NonNull
  public CollapsedCartItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root itself when asked.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemCartCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartCollapsedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out with id still set. A layout missing
    // both the count and the price views therefore reports only the count view.
    missingId: {
      id = R.id.cart_collapsed_additional_data_text_view;
      TextView cartCollapsedAdditionalDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCollapsedAdditionalDataTextView == null) {
        break missingId;
      }

      id = R.id.cart_collapsed_count_text_view;
      TextView cartCollapsedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCollapsedCountTextView == null) {
        break missingId;
      }

      id = R.id.cart_collapsed_price_text_view;
      TextView cartCollapsedPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCollapsedPriceTextView == null) {
        break missingId;
      }

      id = R.id.cart_collapsed_title_text_view;
      TextView cartCollapsedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartCollapsedTitleTextView == null) {
        break missingId;
      }

      return new ItemCartCollapsedBinding((CollapsedCartItem) rootView,
          cartCollapsedAdditionalDataTextView, cartCollapsedCountTextView,
          cartCollapsedPriceTextView, cartCollapsedTitleTextView);
    }
    // Turns the numeric id into its resource name, so the message reads, for example,
    // package:id/cart_collapsed_title_text_view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
