/*
 * Binds the item_dish_count layout, whose root is a DishCountItem holding two TextViews: one for
 * the count and one for clearing the cart. inflate builds the view tree and passes it to bind.
 * bind resolves both children by id and throws, naming the first one it cannot find.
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
import ru.dramerex.android.feature.cart.recyclerview.item.dishcount.DishCountItem;

public final class ItemDishCountBinding implements ViewBinding {
  @NonNull
  private final DishCountItem rootView;

  @NonNull
  public final TextView itemCartDishCount;

  @NonNull
  public final TextView itemCartDishCountClearCart;

  /**
   * Only bind calls this, and only after both lookups have succeeded.
   */
  private ItemDishCountBinding(@NonNull DishCountItem rootView,
      @NonNull TextView itemCartDishCount,
      @NonNull TextView itemCartDishCountClearCart) {
    this.rootView = rootView;
    this.itemCartDishCount = itemCartDishCount;
    this.itemCartDishCountClearCart = itemCartDishCountClearCart;
  }

  @Override
  @NonNull
  public DishCountItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static ItemDishCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dish_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup, so the throw below reports this id if the view is absent.
      id = R.id.item_cart_dish_count;
      TextView itemCartDishCount = ViewBindings.findChildViewById(rootView, R.id.item_cart_dish_count);
      if (itemCartDishCount == null) {
        break missingId;
      }

      id = R.id.item_cart_dish_count_clear_cart;
      TextView itemCartDishCountClearCart = ViewBindings.findChildViewById(rootView, R.id.item_cart_dish_count_clear_cart);
      if (itemCartDishCountClearCart == null) {
        break missingId;
      }

      // The cast runs only after both children were found; a root of another type throws
      // ClassCastException here.
      return new ItemDishCountBinding((DishCountItem) rootView, itemCartDishCount,
          itemCartDishCountClearCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
