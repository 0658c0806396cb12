/*
 * Binds the item_dish_image layout, a DishImageItem root with one required ImageView. inflate
 * produces the tree, and bind checks that the image child exists before wrapping both in the
 * holder.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageItem;

public final class ItemDishImageBinding implements ViewBinding {
  @NonNull
  private final DishImageItem rootView;

  @NonNull
  public final ImageView dishItemImage;

  /**
   * Private, so a holder with a missing image view cannot be built.
   */
  private ItemDishImageBinding(@NonNull DishImageItem rootView, @NonNull ImageView dishItemImage) {
    this.rootView = rootView;
    this.dishItemImage = dishItemImage;
  }

  @Override
  @NonNull
  public DishImageItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDishImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, when asked for, is done
    // by addView on the next lines.
    View root = inflater.inflate(R.layout.item_dish_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dish_item_image;
      ImageView dishItemImage = ViewBindings.findChildViewById(rootView, R.id.dish_item_image);
      if (dishItemImage == null) {
        break missingId;
      }

      // Cast last, after the single lookup succeeded, so a missing image is reported before a
      // wrong root type.
      return new ItemDishImageBinding((DishImageItem) rootView, dishItemImage);
    }
    // Reached only by break; getResourceName supplies the id's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
