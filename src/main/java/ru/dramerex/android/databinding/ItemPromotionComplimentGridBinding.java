/*
 * Binds item_promotion_compliment_grid, a plain FrameLayout root wrapping one required ImageView.
 * inflate builds the layout and optionally adds it to a parent, then bind looks up the image by
 * id. A missing image ends in a NullPointerException that names the id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ItemPromotionComplimentGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root, so it cannot be null after bind returns.
   */
  @NonNull
  public final ImageView promotionComplimentGridImage;

  private ItemPromotionComplimentGridBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView promotionComplimentGridImage) {
    this.rootView = rootView;
    this.promotionComplimentGridImage = promotionComplimentGridImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionComplimentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root is created without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionComplimentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the FrameLayout itself rather than the parent, which bind relies
    // on for its cast.
    View root = inflater.inflate(R.layout.item_promotion_compliment_grid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionComplimentGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.promotion_compliment_grid_image;
      ImageView promotionComplimentGridImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionComplimentGridImage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout or a subclass of it; otherwise it
      // throws ClassCastException.
      return new ItemPromotionComplimentGridBinding((FrameLayout) rootView,
          promotionComplimentGridImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
