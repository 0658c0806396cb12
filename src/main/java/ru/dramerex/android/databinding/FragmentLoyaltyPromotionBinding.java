/*
 * Binds R.layout.fragment_loyalty_promotion, a LinearLayout root with an empty-list LinearLayout,
 * a ProgressView, a RecyclerView and an AppCompat Toolbar. The inflate overloads create the tree
 * and pass its root to bind. bind fetches the four children in a fixed order and builds the
 * binding through the private constructor, or throws a NullPointerException naming the first id it
 * could not find. All fields are final and non-null once constructed.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class FragmentLoyaltyPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its LinearLayout type with the root, but it is a separate child found by its own id.
   */
  @NonNull
  public final LinearLayout loyaltyPromotionEmptyList;

  @NonNull
  public final ProgressView loyaltyPromotionProgressView;

  @NonNull
  public final RecyclerView loyaltyPromotionRecyclerView;

  /**
   * Typed as the androidx.appcompat Toolbar, so the view under this id must be that class, not the
   * framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar loyaltyPromotionToolbar;

  private FragmentLoyaltyPromotionBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout loyaltyPromotionEmptyList,
      @NonNull final ProgressView loyaltyPromotionProgressView,
      @NonNull final RecyclerView loyaltyPromotionRecyclerView,
      @NonNull final Toolbar loyaltyPromotionToolbar) {
    this.rootView = rootView;
    this.loyaltyPromotionEmptyList = loyaltyPromotionEmptyList;
    this.loyaltyPromotionProgressView = loyaltyPromotionProgressView;
    this.loyaltyPromotionRecyclerView = loyaltyPromotionRecyclerView;
    this.loyaltyPromotionToolbar = loyaltyPromotionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyPromotionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyPromotionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the returned View is the inflated root itself; with true, the
    // inflater would return the parent instead.
    final View root = inflater.inflate(R.layout.fragment_loyalty_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyPromotionBinding bind(@NonNull final View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block; only full success returns from inside
    // it.
    missingId: {
      id = R.id.loyalty_promotion_empty_list;
      final LinearLayout loyaltyPromotionEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPromotionEmptyList == null) {
        break missingId;
      }

      id = R.id.loyalty_promotion_progress_view;
      final ProgressView loyaltyPromotionProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPromotionProgressView == null) {
        break missingId;
      }

      id = R.id.loyalty_promotion_recycler_view;
      final RecyclerView loyaltyPromotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPromotionRecyclerView == null) {
        break missingId;
      }

      id = R.id.loyalty_promotion_toolbar;
      final Toolbar loyaltyPromotionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPromotionToolbar == null) {
        break missingId;
      }

      return new FragmentLoyaltyPromotionBinding((LinearLayout) rootView,
          loyaltyPromotionEmptyList, loyaltyPromotionProgressView, loyaltyPromotionRecyclerView,
          loyaltyPromotionToolbar);
    }
    // Example: with the empty list and progress view found but the recycler absent, the toolbar is
    // never looked up and the message names loyalty_promotion_recycler_view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
