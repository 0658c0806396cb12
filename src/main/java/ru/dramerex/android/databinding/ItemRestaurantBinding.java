/*
 * Keeps direct references to the child views of the item_restaurant layout, whose root is a
 * RestaurantItem, so callers reach them without repeated lookups. Both inflate methods build the
 * view tree from the layout and pass its root to bind. Bind can also be called on a tree inflated
 * elsewhere; it finds twelve required children by id and builds the instance through the private
 * constructor. Every field is set once and never changes, so one binding belongs to exactly one
 * inflated tree. A missing child or a root of another type fails the whole bind instead of leaving
 * a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.dramerex.android.R;
import ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout;
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView;
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItem;

/**
 * Implements ViewBinding, so code that handles any binding can reach this row's root through
 * getRoot.
 */
public final class ItemRestaurantBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as RestaurantItem rather than View so callers
   * get the custom item type without a cast.
   */
  @NonNull
  private final RestaurantItem rootView;

  @NonNull
  public final MiniButtonView itemRestaurantMiniButton;

  @NonNull
  public final TextView restaurantItemAddress;

  @NonNull
  public final TextView restaurantItemClosed;

  @NonNull
  public final TextView restaurantItemClosedDate;

  @NonNull
  public final TextView restaurantItemClosedDays;

  @NonNull
  public final TextView restaurantItemDeliveryInfo;

  @NonNull
  public final TextView restaurantItemDistance;

  @NonNull
  public final RoundedFrameLayout restaurantItemPhotoContainer;

  /**
   * The tab layout and the view pager are held as separate fields. Nothing in this class connects
   * them, so any pairing between them is up to the caller.
   */
  @NonNull
  public final TabLayout restaurantItemTabLayout;

  @NonNull
  public final TextView restaurantItemTitle;

  @NonNull
  public final ViewPager restaurantItemViewPager;

  @NonNull
  public final TextView restaurantItemWorkTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found non-null in the same tree.
   */
  private ItemRestaurantBinding(@NonNull RestaurantItem rootView,
      @NonNull MiniButtonView itemRestaurantMiniButton, @NonNull TextView restaurantItemAddress,
      @NonNull TextView restaurantItemClosed, @NonNull TextView restaurantItemClosedDate,
      @NonNull TextView restaurantItemClosedDays, @NonNull TextView restaurantItemDeliveryInfo,
      @NonNull TextView restaurantItemDistance,
      @NonNull RoundedFrameLayout restaurantItemPhotoContainer,
      @NonNull TabLayout restaurantItemTabLayout, @NonNull TextView restaurantItemTitle,
      @NonNull ViewPager restaurantItemViewPager, @NonNull TextView restaurantItemWorkTime) {
    this.rootView = rootView;
    this.itemRestaurantMiniButton = itemRestaurantMiniButton;
    this.restaurantItemAddress = restaurantItemAddress;
    this.restaurantItemClosed = restaurantItemClosed;
    this.restaurantItemClosedDate = restaurantItemClosedDate;
    this.restaurantItemClosedDays = restaurantItemClosedDays;
    this.restaurantItemDeliveryInfo = restaurantItemDeliveryInfo;
    this.restaurantItemDistance = restaurantItemDistance;
    this.restaurantItemPhotoContainer = restaurantItemPhotoContainer;
    this.restaurantItemTabLayout = restaurantItemTabLayout;
    this.restaurantItemTitle = restaurantItemTitle;
    this.restaurantItemViewPager = restaurantItemViewPager;
    this.restaurantItemWorkTime = restaurantItemWorkTime;
  }

  @Override
  @NonNull
  public RestaurantItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it.
    // attachToRoot is false so the returned view is always the layout's own root and not the
    // parent, which bind depends on for its cast.
    View root = inflater.inflate(R.layout.item_restaurant, parent, false);
    // When attachToParent is true, parent must be non-null because it is used directly; the root
    // is added at the end of parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree. The root must be a RestaurantItem, or the cast at the
   * return throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ItemRestaurantBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Children are looked up in a fixed order, and id is set just before each lookup, so the first
    // null breaks out with id naming that child. For example, if the mini button, address and
    // closed views are found but restaurant_item_closed_date is absent, id holds that id and the
    // eight later children are never looked up.
    missingId: {
      id = R.id.item_restaurant_mini_button;
      // findChildViewById returns null when no descendant carries the id; that null is the only
      // failure signal checked here.
      MiniButtonView itemRestaurantMiniButton = ViewBindings.findChildViewById(rootView, R.id.item_restaurant_mini_button);
      if (itemRestaurantMiniButton == null) {
        break missingId;
      }

      id = R.id.restaurant_item_address;
      TextView restaurantItemAddress = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_address);
      if (restaurantItemAddress == null) {
        break missingId;
      }

      id = R.id.restaurant_item_closed;
      TextView restaurantItemClosed = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_closed);
      if (restaurantItemClosed == null) {
        break missingId;
      }

      id = R.id.restaurant_item_closed_date;
      TextView restaurantItemClosedDate = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_closed_date);
      if (restaurantItemClosedDate == null) {
        break missingId;
      }

      id = R.id.restaurant_item_closed_days;
      TextView restaurantItemClosedDays = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_closed_days);
      if (restaurantItemClosedDays == null) {
        break missingId;
      }

      id = R.id.restaurant_item_delivery_info;
      TextView restaurantItemDeliveryInfo = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_delivery_info);
      if (restaurantItemDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.restaurant_item_distance;
      TextView restaurantItemDistance = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_distance);
      if (restaurantItemDistance == null) {
        break missingId;
      }

      id = R.id.restaurant_item_photo_container;
      RoundedFrameLayout restaurantItemPhotoContainer = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_photo_container);
      if (restaurantItemPhotoContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_item_tab_layout;
      TabLayout restaurantItemTabLayout = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_tab_layout);
      if (restaurantItemTabLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_item_title;
      TextView restaurantItemTitle = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_title);
      if (restaurantItemTitle == null) {
        break missingId;
      }

      id = R.id.restaurant_item_view_pager;
      ViewPager restaurantItemViewPager = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_view_pager);
      if (restaurantItemViewPager == null) {
        break missingId;
      }

      id = R.id.restaurant_item_work_time;
      TextView restaurantItemWorkTime = ViewBindings.findChildViewById(rootView, R.id.restaurant_item_work_time);
      if (restaurantItemWorkTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ItemRestaurantBinding((RestaurantItem) rootView, itemRestaurantMiniButton,
          restaurantItemAddress, restaurantItemClosed, restaurantItemClosedDate,
          restaurantItemClosedDays, restaurantItemDeliveryInfo, restaurantItemDistance,
          restaurantItemPhotoContainer, restaurantItemTabLayout, restaurantItemTitle,
          restaurantItemViewPager, restaurantItemWorkTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout's id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers guarding against layout mismatches must
    // catch that type; a partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
