/*
 * Binds the view_promotion_compliment layout: it inflates the layout, optionally attaches it to a
 * parent, and looks up four required child views by id. Those views are kept as public final
 * fields next to the LinearLayout root. Both inflate overloads end in bind, and bind throws before
 * the constructor runs if any child is absent, so a binding only ever exists with every field set.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment.LoyaltyPromotionComplimentCircularView;

public final class ViewPromotionComplimentBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoyaltyPromotionComplimentCircularView promotionComplimentCircularView;

  @NonNull
  public final TextView promotionComplimentCount;

  @NonNull
  public final GridView promotionComplimentViewImageGrid;

  @NonNull
  public final TextView promotionComplimentViewTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all four
   * lookups returned non-null views.
   */
  private ViewPromotionComplimentBinding(@NonNull LinearLayout rootView,
      @NonNull LoyaltyPromotionComplimentCircularView promotionComplimentCircularView,
      @NonNull TextView promotionComplimentCount, @NonNull GridView promotionComplimentViewImageGrid,
      @NonNull TextView promotionComplimentViewTitle) {
    this.rootView = rootView;
    this.promotionComplimentCircularView = promotionComplimentCircularView;
    this.promotionComplimentCount = promotionComplimentCount;
    this.promotionComplimentViewImageGrid = promotionComplimentViewImageGrid;
    this.promotionComplimentViewTitle = promotionComplimentViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionComplimentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and is inflated without a
    // parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionComplimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; that root is what bind searches. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_promotion_compliment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionComplimentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order: circular view, count, image grid, title. If both the count and
    // the grid are missing, the loop stops at the count, so only the count's id is reported.
    missingId: {
      id = R.id.promotion_compliment_circular_view;
      LoyaltyPromotionComplimentCircularView promotionComplimentCircularView =
          (LoyaltyPromotionComplimentCircularView) ViewBindings.findChildViewById(rootView, id);
      if (promotionComplimentCircularView == null) {
        break missingId;
      }

      id = R.id.promotion_compliment_count;
      TextView promotionComplimentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promotionComplimentCount == null) {
        break missingId;
      }

      id = R.id.promotion_compliment_view_image_grid;
      GridView promotionComplimentViewImageGrid = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (promotionComplimentViewImageGrid == null) {
        break missingId;
      }

      id = R.id.promotion_compliment_view_title;
      TextView promotionComplimentViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promotionComplimentViewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another view type fails
      // with ClassCastException even when all children were found.
      return new ViewPromotionComplimentBinding((LinearLayout) rootView,
          promotionComplimentCircularView, promotionComplimentCount,
          promotionComplimentViewImageGrid, promotionComplimentViewTitle);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
