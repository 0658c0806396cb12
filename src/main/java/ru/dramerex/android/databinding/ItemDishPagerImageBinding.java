/*
 * Binds the item_dish_pager_image layout: a plain LinearLayout root containing a main image and
 * two hint images. inflate creates the tree, and bind resolves the three children in the order
 * hint1, hint2, image. The private constructor only ever receives a complete set. A missing child
 * stops bind at the first gap, which throws with that id's name.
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

/**
 * Unlike the other item holders here, its root is a framework LinearLayout, so getRoot returns
 * that type.
 */
public final class ItemDishPagerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dishItemHint1;

  @NonNull
  public final ImageView dishItemHint2;

  @NonNull
  public final ImageView dishItemImage;

  private ItemDishPagerImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dishItemHint1, @NonNull ImageView dishItemHint2,
      @NonNull ImageView dishItemImage) {
    this.rootView = rootView;
    this.dishItemHint1 = dishItemHint1;
    this.dishItemHint2 = dishItemHint2;
    this.dishItemImage = dishItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDishPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; the root joins the parent only
    // through addView below.
    View root = inflater.inflate(R.layout.item_dish_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishPagerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both hints are missing, the message names dish_item_hint1, because it is checked first.
      id = R.id.dish_item_hint1;
      ImageView dishItemHint1 = ViewBindings.findChildViewById(rootView, R.id.dish_item_hint1);
      if (dishItemHint1 == null) {
        break missingId;
      }

      id = R.id.dish_item_hint2;
      ImageView dishItemHint2 = ViewBindings.findChildViewById(rootView, R.id.dish_item_hint2);
      if (dishItemHint2 == null) {
        break missingId;
      }

      id = R.id.dish_item_image;
      ImageView dishItemImage = ViewBindings.findChildViewById(rootView, R.id.dish_item_image);
      if (dishItemImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups.
      return new ItemDishPagerImageBinding((LinearLayout) rootView, dishItemHint1, dishItemHint2,
          dishItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
