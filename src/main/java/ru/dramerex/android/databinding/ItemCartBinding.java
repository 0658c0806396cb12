/*
 * Binds the cart row layout. It inflates item_cart, finds fifteen required child views by id and
 * keeps them as final fields beside a root that must itself be a CartItem. Callers either use one
 * of the inflate overloads, which always end in bind, or call bind on a view they already hold.
 * bind is the only route to the private constructor, so every field of a returned instance refers
 * to a view that was found. If any lookup fails, nothing is built and a NullPointerException names
 * the first missing id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout;
import ru.dramerex.android.feature.cart.customview.UnsaturatedFrameLayout;
import ru.dramerex.android.feature.cart.recyclerview.item.cart.CartItem;

public final class ItemCartBinding implements ViewBinding {
  /**
   * Typed as CartItem rather than View. bind casts the passed root to this type, so the root of
   * item_cart has to be a CartItem; otherwise binding fails with ClassCastException after all
   * lookups pass.
   */
  @NonNull
  private final CartItem rootView;

  @NonNull
  public final TextView itemCartAdditionalAttributesTextView;

  @NonNull
  public final ImageView itemCartCommentButton;

  @NonNull
  public final TextView itemCartCommentTextView;

  @NonNull
  public final TextView itemCartCountTextView;

  @NonNull
  public final ImageView itemCartImage;

  @NonNull
  public final RoundedFrameLayout itemCartImageContainer;

  @NonNull
  public final ImageView itemCartLeftArrow;

  @NonNull
  public final TextView itemCartLeftTextView;

  @NonNull
  public final ImageView itemCartMinusButton;

  @NonNull
  public final ImageView itemCartPlusButton;

  @NonNull
  public final TextView itemCartPriceTextView;

  @NonNull
  public final TextView itemCartTitleTextView;

  @NonNull
  public final ImageView itemCartTrashIcon;

  @NonNull
  public final UnsaturatedFrameLayout itemCartUnsaturatedFrameLayout;

  /**
   * Kept under its layout id linearLayout2. Like every other field it is required, and bind throws
   * if the layout lacks it.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Private so that bind is the only caller. It stores references bind has already checked and
   * does not check them again.
   */
  private ItemCartBinding(@NonNull CartItem rootView, @NonNull TextView itemCartAdditionalAttributesTextView,
      @NonNull ImageView itemCartCommentButton, @NonNull TextView itemCartCommentTextView,
      @NonNull TextView itemCartCountTextView, @NonNull ImageView itemCartImage,
      @NonNull RoundedFrameLayout itemCartImageContainer, @NonNull ImageView itemCartLeftArrow,
      @NonNull TextView itemCartLeftTextView, @NonNull ImageView itemCartMinusButton,
      @NonNull ImageView itemCartPlusButton, @NonNull TextView itemCartPriceTextView,
      @NonNull TextView itemCartTitleTextView, @NonNull ImageView itemCartTrashIcon,
      @NonNull UnsaturatedFrameLayout itemCartUnsaturatedFrameLayout,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.itemCartAdditionalAttributesTextView = itemCartAdditionalAttributesTextView;
    this.itemCartCommentButton = itemCartCommentButton;
    this.itemCartCommentTextView = itemCartCommentTextView;
    this.itemCartCountTextView = itemCartCountTextView;
    this.itemCartImage = itemCartImage;
    this.itemCartImageContainer = itemCartImageContainer;
    this.itemCartLeftArrow = itemCartLeftArrow;
    this.itemCartLeftTextView = itemCartLeftTextView;
    this.itemCartMinusButton = itemCartMinusButton;
    this.itemCartPlusButton = itemCartPlusButton;
    this.itemCartPriceTextView = itemCartPriceTextView;
    this.itemCartTitleTextView = itemCartTitleTextView;
    this.itemCartTrashIcon = itemCartTrashIcon;
    this.itemCartUnsaturatedFrameLayout = itemCartUnsaturatedFrameLayout;
    this.linearLayout2 = linearLayout2;
  }

  /**
   * Returns the root already cast in bind, so callers get a CartItem without a cast of their own.
   */
  @Override
  @NonNull
  public CartItem getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater builds no layout params for the root and nothing is
   * attached; the caller decides where the row goes.
   */
  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it. attachToParent is always
    // false here so that attaching stays in the check below and bind receives the item's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that already exists, such as one inflated elsewhere. rootView must be the
   * CartItem root of an item_cart layout.
   */
  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block shares one throw among fifteen checks. Any failed lookup breaks out to
    // the code after the block with id still holding the failing id, and only a full pass reaches
    // the return inside.
    missingId: {
      id = R.id.item_cart_additional_attributes_text_view;
      TextView itemCartAdditionalAttributesTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartAdditionalAttributesTextView == null) {
        break missingId;
      }

      id = R.id.item_cart_comment_button;
      ImageView itemCartCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (itemCartCommentButton == null) {
        break missingId;
      }

      id = R.id.item_cart_comment_text_view;
      TextView itemCartCommentTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartCommentTextView == null) {
        break missingId;
      }

      id = R.id.item_cart_count_text_view;
      TextView itemCartCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartCountTextView == null) {
        break missingId;
      }

      id = R.id.item_cart_image;
      ImageView itemCartImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCartImage == null) {
        break missingId;
      }

      id = R.id.item_cart_image_container;
      RoundedFrameLayout itemCartImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCartImageContainer == null) {
        break missingId;
      }

      id = R.id.item_cart_left_arrow;
      ImageView itemCartLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemCartLeftArrow == null) {
        break missingId;
      }

      id = R.id.item_cart_left_text_view;
      TextView itemCartLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartLeftTextView == null) {
        break missingId;
      }

      id = R.id.item_cart_minus_button;
      ImageView itemCartMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (itemCartMinusButton == null) {
        break missingId;
      }

      id = R.id.item_cart_plus_button;
      ImageView itemCartPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (itemCartPlusButton == null) {
        break missingId;
      }

      id = R.id.item_cart_price_text_view;
      TextView itemCartPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartPriceTextView == null) {
        break missingId;
      }

      id = R.id.item_cart_title_text_view;
      TextView itemCartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartTitleTextView == null) {
        break missingId;
      }

      id = R.id.item_cart_trash_icon;
      ImageView itemCartTrashIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCartTrashIcon == null) {
        break missingId;
      }

      id = R.id.item_cart_unsaturated_frame_layout;
      UnsaturatedFrameLayout itemCartUnsaturatedFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCartUnsaturatedFrameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null. When several views are missing, the
      // lookup order above decides which id is reported, because the first failure stops the
      // search.
      return new ItemCartBinding((CartItem) rootView, itemCartAdditionalAttributesTextView,
          itemCartCommentButton, itemCartCommentTextView, itemCartCountTextView, itemCartImage,
          itemCartImageContainer, itemCartLeftArrow, itemCartLeftTextView, itemCartMinusButton,
          itemCartPlusButton, itemCartPriceTextView, itemCartTitleTextView, itemCartTrashIcon,
          itemCartUnsaturatedFrameLayout, linearLayout2);
    }
    // Example: if item_cart_trash_icon is absent, id was last set to R.id.item_cart_trash_icon
    // before the break. The name resolved here then has the form package:id/item_cart_trash_icon,
    // and the two lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
