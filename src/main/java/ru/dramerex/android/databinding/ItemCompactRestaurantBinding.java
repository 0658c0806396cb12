/*
 * Binds the compact restaurant row. It inflates item_compact_restaurant and gathers nine required
 * views, eight text views and one image view, under a root that must be a RestaurantCompactItem.
 * The inflate overloads hand the fresh view to bind, and bind either fills every field or throws
 * before any instance exists. Because construction goes only through bind, a caller holding an
 * instance can use every field without a null check.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantCompactItem;

public final class ItemCompactRestaurantBinding implements ViewBinding {
  /**
   * Root stored with its own type so getRoot can return a RestaurantCompactItem. bind's cast makes
   * a root of any other type fail with ClassCastException.
   */
  @NonNull
  private final RestaurantCompactItem rootView;

  @NonNull
  public final TextView restaurantCompactItemAddress;

  @NonNull
  public final TextView restaurantCompactItemClosed;

  @NonNull
  public final TextView restaurantCompactItemClosedDate;

  @NonNull
  public final TextView restaurantCompactItemClosedDays;

  @NonNull
  public final TextView restaurantCompactItemDistance;

  @NonNull
  public final ImageView restaurantCompactItemPhoto;

  @NonNull
  public final TextView restaurantCompactItemSelected;

  @NonNull
  public final TextView restaurantCompactItemTitle;

  @NonNull
  public final TextView restaurantCompactItemWorkTime;

  /**
   * Private, so it is reachable only from bind, after all nine lookups have returned views.
   */
  private ItemCompactRestaurantBinding(@NonNull RestaurantCompactItem rootView,
      @NonNull TextView restaurantCompactItemAddress, @NonNull TextView restaurantCompactItemClosed,
      @NonNull TextView restaurantCompactItemClosedDate,
      @NonNull TextView restaurantCompactItemClosedDays,
      @NonNull TextView restaurantCompactItemDistance,
      @NonNull ImageView restaurantCompactItemPhoto,
      @NonNull TextView restaurantCompactItemSelected,
      @NonNull TextView restaurantCompactItemTitle,
      @NonNull TextView restaurantCompactItemWorkTime) {
    this.rootView = rootView;
    this.restaurantCompactItemAddress = restaurantCompactItemAddress;
    this.restaurantCompactItemClosed = restaurantCompactItemClosed;
    this.restaurantCompactItemClosedDate = restaurantCompactItemClosedDate;
    this.restaurantCompactItemClosedDays = restaurantCompactItemClosedDays;
    this.restaurantCompactItemDistance = restaurantCompactItemDistance;
    this.restaurantCompactItemPhoto = restaurantCompactItemPhoto;
    this.restaurantCompactItemSelected = restaurantCompactItemSelected;
    this.restaurantCompactItemTitle = restaurantCompactItemTitle;
    this.restaurantCompactItemWorkTime = restaurantCompactItemWorkTime;
  }

  @Override
  @NonNull
  public RestaurantCompactItem getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and does not attach. The row comes back detached, and the inflater has no
   * parent to build the root's layout params from.
   */
  @NonNull
  public static ItemCompactRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompactRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. A true value here would make the inflater return
    // the parent, and bind would then search and cast the parent instead of the row.
    View root = inflater.inflate(R.layout.item_compact_restaurant, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the inflated item_compact_restaurant root; its views are searched by
   * id and the result wraps that same view.
   */
  @NonNull
  public static ItemCompactRestaurantBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every view is mandatory. The first null lookup breaks out of this block and skips the
    // return, so there is never a partly bound result.
    missingId: {
      id = R.id.restaurant_compact_item_address;
      TextView restaurantCompactItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemAddress == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_closed;
      TextView restaurantCompactItemClosed = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemClosed == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_closed_date;
      TextView restaurantCompactItemClosedDate = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemClosedDate == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_closed_days;
      TextView restaurantCompactItemClosedDays = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemClosedDays == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_distance;
      TextView restaurantCompactItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemDistance == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_photo;
      ImageView restaurantCompactItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_selected;
      TextView restaurantCompactItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemSelected == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_title;
      TextView restaurantCompactItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_compact_item_work_time;
      TextView restaurantCompactItemWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantCompactItemWorkTime == null) {
        break missingId;
      }

      // Example: a layout holding every view except restaurant_compact_item_selected stops at the
      // seventh lookup. It never checks title or work_time and reports
      // restaurant_compact_item_selected.
      return new ItemCompactRestaurantBinding((RestaurantCompactItem) rootView,
          restaurantCompactItemAddress, restaurantCompactItemClosed, restaurantCompactItemClosedDate,
          restaurantCompactItemClosedDays, restaurantCompactItemDistance,
          restaurantCompactItemPhoto, restaurantCompactItemSelected, restaurantCompactItemTitle,
          restaurantCompactItemWorkTime);
    }
    // getResourceName gives the package-qualified name of the failing id, which goes into the
    // exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
