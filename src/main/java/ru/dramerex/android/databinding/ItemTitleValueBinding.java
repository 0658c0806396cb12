/*
 * Binds the item_title_value layout, whose root is a TitleValueItem, to two icons, a title and a
 * value text. The root is exposed twice, privately through getRoot and publicly as
 * itemTitleContainer, and both references are the same object. The container is the root itself,
 * not a looked-up child. Inflate passes the tree to bind, which casts the root, checks the four
 * children in order and throws naming the first one missing.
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
import ru.dramerex.android.feature.cart.recyclerview.item.titlevalue.TitleValueItem;

public final class ItemTitleValueBinding implements ViewBinding {
  @NonNull
  private final TitleValueItem rootView;

  /**
   * Same object that getRoot returns, so changes made through either reference affect one view.
   */
  @NonNull
  public final TitleValueItem itemTitleContainer;

  @NonNull
  public final ImageView itemTitleValueIconLeft;

  @NonNull
  public final ImageView itemTitleValueIconRight;

  @NonNull
  public final TextView itemTitleValueTitle;

  @NonNull
  public final TextView itemTitleValueValue;

  private ItemTitleValueBinding(@NonNull TitleValueItem rootView,
      @NonNull TitleValueItem itemTitleContainer, @NonNull ImageView itemTitleValueIconLeft,
      @NonNull ImageView itemTitleValueIconRight, @NonNull TextView itemTitleValueTitle,
      @NonNull TextView itemTitleValueValue) {
    this.rootView = rootView;
    this.itemTitleContainer = itemTitleContainer;
    this.itemTitleValueIconLeft = itemTitleValueIconLeft;
    this.itemTitleValueIconRight = itemTitleValueIconRight;
    this.itemTitleValueTitle = itemTitleValueTitle;
    this.itemTitleValueValue = itemTitleValueValue;
  }

  @Override
  @NonNull
  public TitleValueItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleValueBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The container comes from casting the root, with no id lookup and no id assigned, so it can
      // never be named in the missing-view exception. A root of another type fails here with
      // ClassCastException before any child is checked.
      TitleValueItem itemTitleContainer = (TitleValueItem) rootView;

      // If the left icon is missing, id holds item_title_value_icon_left and the right icon, title
      // and value are not looked up.
      id = R.id.item_title_value_icon_left;
      ImageView itemTitleValueIconLeft = ViewBindings.findChildViewById(rootView, R.id.item_title_value_icon_left);
      if (itemTitleValueIconLeft == null) {
        break missingId;
      }

      id = R.id.item_title_value_icon_right;
      ImageView itemTitleValueIconRight = ViewBindings.findChildViewById(rootView, R.id.item_title_value_icon_right);
      if (itemTitleValueIconRight == null) {
        break missingId;
      }

      id = R.id.item_title_value_title;
      TextView itemTitleValueTitle = ViewBindings.findChildViewById(rootView, R.id.item_title_value_title);
      if (itemTitleValueTitle == null) {
        break missingId;
      }

      id = R.id.item_title_value_value;
      TextView itemTitleValueValue = ViewBindings.findChildViewById(rootView, R.id.item_title_value_value);
      if (itemTitleValueValue == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as itemTitleContainer.
      return new ItemTitleValueBinding((TitleValueItem) rootView, itemTitleContainer,
          itemTitleValueIconLeft, itemTitleValueIconRight, itemTitleValueTitle,
          itemTitleValueValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
