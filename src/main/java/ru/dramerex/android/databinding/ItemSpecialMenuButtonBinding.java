/*
 * Binds the item_special_menu_button layout, whose root is a SpecialMenuHeaderItem, to six
 * required children. These are an image, an IconBadgeView, a ConstraintLayout, a LinearLayout with
 * its own text label, and a second label. Inflation produces the tree and passes its root to bind,
 * which looks each child up by id and builds the binding once all six are found. Any absent child
 * stops bind with a NullPointerException naming it. A layout change that drops or renames one of
 * these ids therefore fails at the first bind instead of as a later null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.cart.customview.IconBadgeView;
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.SpecialMenuHeaderItem;

public final class ItemSpecialMenuButtonBinding implements ViewBinding {
  @NonNull
  private final SpecialMenuHeaderItem rootView;

  @NonNull
  public final ImageView itemSpecialImageView;

  @NonNull
  public final IconBadgeView itemSpecialMenuBadge;

  /**
   * itemSpecialMenuButton and itemSpecialMenuCartButton are different views of different types, a
   * ConstraintLayout and a LinearLayout, found under separate ids.
   */
  @NonNull
  public final ConstraintLayout itemSpecialMenuButton;

  @NonNull
  public final LinearLayout itemSpecialMenuCartButton;

  /**
   * The cart button's text has its own field rather than being reached through the cart button, so
   * callers can set it without another lookup.
   */
  @NonNull
  public final TextView itemSpecialMenuCartButtonText;

  @NonNull
  public final TextView itemSpecialMenuLabel;

  /**
   * Private, so instances come only from bind, with every argument already checked non-null.
   */
  private ItemSpecialMenuButtonBinding(@NonNull SpecialMenuHeaderItem rootView,
      @NonNull ImageView itemSpecialImageView, @NonNull IconBadgeView itemSpecialMenuBadge,
      @NonNull ConstraintLayout itemSpecialMenuButton,
      @NonNull LinearLayout itemSpecialMenuCartButton,
      @NonNull TextView itemSpecialMenuCartButtonText, @NonNull TextView itemSpecialMenuLabel) {
    this.rootView = rootView;
    this.itemSpecialImageView = itemSpecialImageView;
    this.itemSpecialMenuBadge = itemSpecialMenuBadge;
    this.itemSpecialMenuButton = itemSpecialMenuButton;
    this.itemSpecialMenuCartButton = itemSpecialMenuCartButton;
    this.itemSpecialMenuCartButtonText = itemSpecialMenuCartButtonText;
    this.itemSpecialMenuLabel = itemSpecialMenuLabel;
  }

  @Override
  @NonNull
  public SpecialMenuHeaderItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached. With attachToParent true it is added to the end of parent's
    // children, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_special_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialMenuButtonBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run image, badge, button, cart button, cart text, label. With the badge missing, id
    // holds item_special_menu_badge and the remaining four are skipped.
    missingId: {
      id = R.id.item_special_image_view;
      ImageView itemSpecialImageView = ViewBindings.findChildViewById(rootView, R.id.item_special_image_view);
      if (itemSpecialImageView == null) {
        break missingId;
      }

      id = R.id.item_special_menu_badge;
      IconBadgeView itemSpecialMenuBadge = ViewBindings.findChildViewById(rootView, R.id.item_special_menu_badge);
      if (itemSpecialMenuBadge == null) {
        break missingId;
      }

      id = R.id.item_special_menu_button;
      ConstraintLayout itemSpecialMenuButton = ViewBindings.findChildViewById(rootView, R.id.item_special_menu_button);
      if (itemSpecialMenuButton == null) {
        break missingId;
      }

      id = R.id.item_special_menu_cart_button;
      LinearLayout itemSpecialMenuCartButton = ViewBindings.findChildViewById(rootView, R.id.item_special_menu_cart_button);
      if (itemSpecialMenuCartButton == null) {
        break missingId;
      }

      id = R.id.item_special_menu_cart_button_text;
      TextView itemSpecialMenuCartButtonText = ViewBindings.findChildViewById(rootView, R.id.item_special_menu_cart_button_text);
      if (itemSpecialMenuCartButtonText == null) {
        break missingId;
      }

      id = R.id.item_special_menu_label;
      TextView itemSpecialMenuLabel = ViewBindings.findChildViewById(rootView, R.id.item_special_menu_label);
      if (itemSpecialMenuLabel == null) {
        break missingId;
      }

      // Reached only when all six children are non-null; the cast then requires the root to be a
      // SpecialMenuHeaderItem, or ClassCastException is thrown.
      return new ItemSpecialMenuButtonBinding((SpecialMenuHeaderItem) rootView,
          itemSpecialImageView, itemSpecialMenuBadge, itemSpecialMenuButton,
          itemSpecialMenuCartButton, itemSpecialMenuCartButtonText, itemSpecialMenuLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
