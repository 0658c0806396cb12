/*
 * Binds the item_loyalty_promotion layout, whose root is a LoyaltyPromotionItem. Its children are
 * an active-state LinearLayout, a LoyaltyPromotionComplimentView, date, description and title
 * texts, and an image. Both inflate overloads feed bind, which resolves those children by id one
 * after another and takes the root itself as loyaltyPromotionLayout. bind then either returns a
 * complete holder or throws, naming the first absent id. Nothing here writes to the views; the
 * holder only keeps references.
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
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.LoyaltyPromotionItem;
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment.LoyaltyPromotionComplimentView;

public final class ItemLoyaltyPromotionBinding implements ViewBinding {
  /**
   * Same object as loyaltyPromotionLayout; this field is the one that backs getRoot.
   */
  @NonNull
  private final LoyaltyPromotionItem rootView;

  @NonNull
  public final LinearLayout loyaltyPromotionActive;

  @NonNull
  public final LoyaltyPromotionComplimentView loyaltyPromotionComplimentView;

  @NonNull
  public final TextView loyaltyPromotionDate;

  @NonNull
  public final TextView loyaltyPromotionDescription;

  @NonNull
  public final ImageView loyaltyPromotionImage;

  /**
   * Not looked up by id: bind assigns the root, cast to LoyaltyPromotionItem, so this field always
   * equals getRoot().
   */
  @NonNull
  public final LoyaltyPromotionItem loyaltyPromotionLayout;

  @NonNull
  public final TextView loyaltyPromotionTitle;

  private ItemLoyaltyPromotionBinding(@NonNull LoyaltyPromotionItem rootView,
      @NonNull LinearLayout loyaltyPromotionActive,
      @NonNull LoyaltyPromotionComplimentView loyaltyPromotionComplimentView,
      @NonNull TextView loyaltyPromotionDate, @NonNull TextView loyaltyPromotionDescription,
      @NonNull ImageView loyaltyPromotionImage,
      @NonNull LoyaltyPromotionItem loyaltyPromotionLayout,
      @NonNull TextView loyaltyPromotionTitle) {
    this.rootView = rootView;
    this.loyaltyPromotionActive = loyaltyPromotionActive;
    this.loyaltyPromotionComplimentView = loyaltyPromotionComplimentView;
    this.loyaltyPromotionDate = loyaltyPromotionDate;
    this.loyaltyPromotionDescription = loyaltyPromotionDescription;
    this.loyaltyPromotionImage = loyaltyPromotionImage;
    this.loyaltyPromotionLayout = loyaltyPromotionLayout;
    this.loyaltyPromotionTitle = loyaltyPromotionTitle;
  }

  @Override
  @NonNull
  public LoyaltyPromotionItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, if requested, happens
    // by hand afterwards, where a null parent would throw.
    View root = inflater.inflate(R.layout.item_loyalty_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the missing view.
    // For example, a tree lacking only the date text passes the first two lookups and throws with
    // the name of loyalty_promotion_date.
    missingId: {
      id = R.id.loyalty_promotion_active;
      LinearLayout loyaltyPromotionActive = ViewBindings.findChildViewById(rootView, R.id.loyalty_promotion_active);
      if (loyaltyPromotionActive == null) {
        break missingId;
      }

      id = R.id.loyalty_promotion_compliment_view;
      // The declared type must match the view in the layout; a different class under this id fails
      // with ClassCastException rather than a missing-view error.
      LoyaltyPromotionComplimentView loyaltyPromotionComplimentView = ViewBindings.findChildViewById(rootView, R.id.loyalty_promotion_compliment_view);
      if (loyaltyPromotionComplimentView == null) {
        break missingId;
      }

      id = R.id.loyalty_promotion_date;
      TextView loyaltyPromotionDate = ViewBindings.findChildViewById(rootView, R.id.loyalty_promotion_date);
      if (loyaltyPromotionDate == null) {
        break missingId;
      }

      id = R.id.loyalty_promotion_description;
      TextView loyaltyPromotionDescription = ViewBindings.findChildViewById(rootView, R.id.loyalty_promotion_description);
      if (loyaltyPromotionDescription == null) {
        break missingId;
      }

      id = R.id.loyalty_promotion_image;
      ImageView loyaltyPromotionImage = ViewBindings.findChildViewById(rootView, R.id.loyalty_promotion_image);
      if (loyaltyPromotionImage == null) {
        break missingId;
      }

      // This cast sits between lookups. A wrong root type is reported only when the first five
      // children exist, and a missing title is reported only when the root cast succeeded.
      LoyaltyPromotionItem loyaltyPromotionLayout = (LoyaltyPromotionItem) rootView;

      id = R.id.loyalty_promotion_title;
      TextView loyaltyPromotionTitle = ViewBindings.findChildViewById(rootView, R.id.loyalty_promotion_title);
      if (loyaltyPromotionTitle == null) {
        break missingId;
      }

      return new ItemLoyaltyPromotionBinding((LoyaltyPromotionItem) rootView,
          loyaltyPromotionActive, loyaltyPromotionComplimentView, loyaltyPromotionDate,
          loyaltyPromotionDescription, loyaltyPromotionImage, loyaltyPromotionLayout,
          loyaltyPromotionTitle);
    }
    // Reached only through break; converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
