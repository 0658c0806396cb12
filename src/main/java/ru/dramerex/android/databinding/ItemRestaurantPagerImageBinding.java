/*
 * Binds the item_restaurant_pager_image layout, whose root is a LinearLayout, and exposes its
 * single required ImageView. Inflation always ends in bind, which looks up the image by id. It
 * then either returns a binding that holds the root and the image, or throws naming the missing
 * id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ItemRestaurantPagerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView restaurantItemImage;

  private ItemRestaurantPagerImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView restaurantItemImage) {
    this.rootView = rootView;
    this.restaurantItemImage = restaurantItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the parent, if any,
    // only shapes the layout params and is added to below when requested.
    View root = inflater.inflate(R.layout.item_restaurant_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantPagerImageBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.restaurant_item_image;
      ImageView restaurantItemImage = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_image);
      if (restaurantItemImage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException even though the image was found.
      return new ItemRestaurantPagerImageBinding((LinearLayout) rootView, restaurantItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
