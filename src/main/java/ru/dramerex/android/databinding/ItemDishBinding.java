/*
 * Holds typed references to every required child view of the item_dish layout, whose root is a
 * DishItem, so callers reach those views through fields instead of repeated id lookups. Both
 * inflate overloads lead into bind. bind looks up each child by id in a fixed order, then either
 * builds the holder from the full set or throws, naming the first id it could not find. All fields
 * are final and set once in the private constructor, so a binding never changes which views it
 * points to. getRoot returns the root view, which the caller places in the hierarchy.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItem;

public final class ItemDishBinding implements ViewBinding {
  /**
   * Same object as dishItemContainer; kept separately so getRoot can return it typed as DishItem
   * rather than plain View.
   */
  @NonNull
  private final DishItem rootView;

  @NonNull
  public final TabLayout dishItemBezTarelokTabLayout;

  @NonNull
  public final TextView dishItemComplimentPrice;

  /**
   * Not a child lookup: bind fills it by casting the root itself, so this field and getRoot()
   * always refer to one view.
   */
  @NonNull
  public final DishItem dishItemContainer;

  @NonNull
  public final RoundedFrameLayout dishItemImageContainer;

  @NonNull
  public final RelativeLayout dishItemLayout;

  @NonNull
  public final TextView dishItemLoyaltyExtraBonusPercent;

  @NonNull
  public final ImageView dishItemLoyaltyImage;

  @NonNull
  public final MiniButtonView dishItemMiniButton;

  @NonNull
  public final TextView dishItemNotAvailableText;

  @NonNull
  public final ImageView dishItemStar;

  @NonNull
  public final TextView dishItemSubtitlePrice;

  @NonNull
  public final TextView dishItemSubtitleWeight;

  @NonNull
  public final TabLayout dishItemTabLayout;

  @NonNull
  public final TextView dishItemTertiaryTextView;

  @NonNull
  public final TextView dishItemTitle;

  @NonNull
  public final ViewPager dishItemViewPager;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Stores the views exactly as bind passes them, with no checks of its own; the non-null
   * guarantee comes from bind leaving early on any missing id.
   */
  private ItemDishBinding(@NonNull DishItem rootView,
      @NonNull TabLayout dishItemBezTarelokTabLayout, @NonNull TextView dishItemComplimentPrice,
      @NonNull DishItem dishItemContainer, @NonNull RoundedFrameLayout dishItemImageContainer,
      @NonNull RelativeLayout dishItemLayout,
      @NonNull TextView dishItemLoyaltyExtraBonusPercent, @NonNull ImageView dishItemLoyaltyImage,
      @NonNull MiniButtonView dishItemMiniButton, @NonNull TextView dishItemNotAvailableText,
      @NonNull ImageView dishItemStar, @NonNull TextView dishItemSubtitlePrice,
      @NonNull TextView dishItemSubtitleWeight, @NonNull TabLayout dishItemTabLayout,
      @NonNull TextView dishItemTertiaryTextView, @NonNull TextView dishItemTitle,
      @NonNull ViewPager dishItemViewPager, @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.dishItemBezTarelokTabLayout = dishItemBezTarelokTabLayout;
    this.dishItemComplimentPrice = dishItemComplimentPrice;
    this.dishItemContainer = dishItemContainer;
    this.dishItemImageContainer = dishItemImageContainer;
    this.dishItemLayout = dishItemLayout;
    this.dishItemLoyaltyExtraBonusPercent = dishItemLoyaltyExtraBonusPercent;
    this.dishItemLoyaltyImage = dishItemLoyaltyImage;
    this.dishItemMiniButton = dishItemMiniButton;
    this.dishItemNotAvailableText = dishItemNotAvailableText;
    this.dishItemStar = dishItemStar;
    this.dishItemSubtitlePrice = dishItemSubtitlePrice;
    this.dishItemSubtitleWeight = dishItemSubtitleWeight;
    this.dishItemTabLayout = dishItemTabLayout;
    this.dishItemTertiaryTextView = dishItemTertiaryTextView;
    this.dishItemTitle = dishItemTitle;
    this.dishItemViewPager = dishItemViewPager;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public DishItem getRoot() {
    // Returns the narrower DishItem type, which Java allows as a covariant override of the
    // View-returning getRoot in ViewBinding.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static ItemDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent; a
    // non-null parent still supplies the root's layout params, and attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.item_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast when the given view is not an inflated item_dish tree: any missing id throws
   * NullPointerException, and a root that is not a DishItem throws ClassCastException.
   */
  @NonNull
  public static ItemDishBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so when a lookup fails and the block is left, it holds
    // exactly the id that was missing.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the throw; the
    // block cannot end normally because it ends with a return.
    missingId: {
      id = R.id.dish_item_bez_tarelok_tab_layout;
      // Searches only the views inside rootView and yields null, not an exception, when nothing
      // carries this id.
      TabLayout dishItemBezTarelokTabLayout = ViewBindings.findChildViewById(rootView, R.id.dish_item_bez_tarelok_tab_layout);
      if (dishItemBezTarelokTabLayout == null) {
        break missingId;
      }

      id = R.id.dish_item_compliment_price;
      TextView dishItemComplimentPrice = ViewBindings.findChildViewById(rootView, R.id.dish_item_compliment_price);
      if (dishItemComplimentPrice == null) {
        break missingId;
      }

      // Runs after the first two lookups, so a tree missing one of those ids reports the missing
      // view before this cast can fail.
      DishItem dishItemContainer = (DishItem) rootView;

      id = R.id.dish_item_image_container;
      RoundedFrameLayout dishItemImageContainer = ViewBindings.findChildViewById(rootView, R.id.dish_item_image_container);
      if (dishItemImageContainer == null) {
        break missingId;
      }

      id = R.id.dish_item_layout;
      RelativeLayout dishItemLayout = ViewBindings.findChildViewById(rootView, R.id.dish_item_layout);
      if (dishItemLayout == null) {
        break missingId;
      }

      id = R.id.dish_item_loyalty_extra_bonus_percent;
      TextView dishItemLoyaltyExtraBonusPercent = ViewBindings.findChildViewById(rootView, R.id.dish_item_loyalty_extra_bonus_percent);
      if (dishItemLoyaltyExtraBonusPercent == null) {
        break missingId;
      }

      id = R.id.dish_item_loyalty_image;
      ImageView dishItemLoyaltyImage = ViewBindings.findChildViewById(rootView, R.id.dish_item_loyalty_image);
      if (dishItemLoyaltyImage == null) {
        break missingId;
      }

      id = R.id.dish_item_mini_button;
      MiniButtonView dishItemMiniButton = ViewBindings.findChildViewById(rootView, R.id.dish_item_mini_button);
      if (dishItemMiniButton == null) {
        break missingId;
      }

      id = R.id.dish_item_not_available_text;
      TextView dishItemNotAvailableText = ViewBindings.findChildViewById(rootView, R.id.dish_item_not_available_text);
      if (dishItemNotAvailableText == null) {
        break missingId;
      }

      id = R.id.dish_item_star;
      ImageView dishItemStar = ViewBindings.findChildViewById(rootView, R.id.dish_item_star);
      if (dishItemStar == null) {
        break missingId;
      }

      id = R.id.dish_item_subtitle_price;
      TextView dishItemSubtitlePrice = ViewBindings.findChildViewById(rootView, R.id.dish_item_subtitle_price);
      if (dishItemSubtitlePrice == null) {
        break missingId;
      }

      id = R.id.dish_item_subtitle_weight;
      TextView dishItemSubtitleWeight = ViewBindings.findChildViewById(rootView, R.id.dish_item_subtitle_weight);
      if (dishItemSubtitleWeight == null) {
        break missingId;
      }

      id = R.id.dish_item_tab_layout;
      TabLayout dishItemTabLayout = ViewBindings.findChildViewById(rootView, R.id.dish_item_tab_layout);
      if (dishItemTabLayout == null) {
        break missingId;
      }

      id = R.id.dish_item_tertiary_text_view;
      TextView dishItemTertiaryTextView = ViewBindings.findChildViewById(rootView, R.id.dish_item_tertiary_text_view);
      if (dishItemTertiaryTextView == null) {
        break missingId;
      }

      id = R.id.dish_item_title;
      TextView dishItemTitle = ViewBindings.findChildViewById(rootView, R.id.dish_item_title);
      if (dishItemTitle == null) {
        break missingId;
      }

      id = R.id.dish_item_view_pager;
      ViewPager dishItemViewPager = ViewBindings.findChildViewById(rootView, R.id.dish_item_view_pager);
      if (dishItemViewPager == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as dishItemContainer; both arguments are the
      // same object.
      return new ItemDishBinding((DishItem) rootView, dishItemBezTarelokTabLayout,
          dishItemComplimentPrice, dishItemContainer, dishItemImageContainer, dishItemLayout,
          dishItemLoyaltyExtraBonusPercent, dishItemLoyaltyImage, dishItemMiniButton,
          dishItemNotAvailableText, dishItemStar, dishItemSubtitlePrice, dishItemSubtitleWeight,
          dishItemTabLayout, dishItemTertiaryTextView, dishItemTitle, dishItemViewPager,
          linearLayout3);
    }
    // Turns the numeric id into its readable resource name, in the package:type/entry form, so the
    // message says which view the layout lacks; this local shares its name with the label, which
    // Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
