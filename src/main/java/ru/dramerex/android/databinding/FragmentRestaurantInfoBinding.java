/*
 * Binds R.layout.fragment_restaurant_info, whose ScrollView root holds ten required children:
 * containers, a close ImageView, a name TextView, a RecyclerView, a TabLayout with a ViewPager,
 * and two ComposeView hosts. inflate creates the tree and hands it to bind. bind looks the
 * children up one by one in field order and stops at the first one absent, throwing with its
 * resource name. When all are found, the private constructor stores them in public final fields.
 * Code using the binding reads those fields directly and gets the ScrollView through getRoot.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.dramerex.android.R;
import ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout;

public final class FragmentRestaurantInfoBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout restaurantInfoBottomsheetContainer;

  @NonNull
  public final ImageView restaurantInfoCloseButton;

  /**
   * A ComposeView only hosts content, which must be supplied through its setContent; the binding
   * holds the host view and nothing it displays.
   */
  @NonNull
  public final ComposeView restaurantInfoNavigateButton;

  /**
   * RoundedFrameLayout is an app view class; the lookup requires the view under
   * restaurant_info_photo_container to be an instance of it.
   */
  @NonNull
  public final RoundedFrameLayout restaurantInfoPhotoContainer;

  @NonNull
  public final ConstraintLayout restaurantInfoPhotoMainContainer;

  @NonNull
  public final RecyclerView restaurantInfoRecyclerView;

  @NonNull
  public final TextView restaurantInfoRestaurantName;

  @NonNull
  public final ComposeView restaurantInfoReviewButton;

  /**
   * TabLayout and ViewPager are bound as separate fields, and nothing here links the tabs to the
   * pager's pages.
   */
  @NonNull
  public final TabLayout restaurantInfoTabLayout;

  @NonNull
  public final ViewPager restaurantInfoViewPager;

  private FragmentRestaurantInfoBinding(@NonNull final ScrollView rootView,
      @NonNull final LinearLayout restaurantInfoBottomsheetContainer,
      @NonNull final ImageView restaurantInfoCloseButton,
      @NonNull final ComposeView restaurantInfoNavigateButton,
      @NonNull final RoundedFrameLayout restaurantInfoPhotoContainer,
      @NonNull final ConstraintLayout restaurantInfoPhotoMainContainer,
      @NonNull final RecyclerView restaurantInfoRecyclerView,
      @NonNull final TextView restaurantInfoRestaurantName,
      @NonNull final ComposeView restaurantInfoReviewButton,
      @NonNull final TabLayout restaurantInfoTabLayout,
      @NonNull final ViewPager restaurantInfoViewPager) {
    this.rootView = rootView;
    this.restaurantInfoBottomsheetContainer = restaurantInfoBottomsheetContainer;
    this.restaurantInfoCloseButton = restaurantInfoCloseButton;
    this.restaurantInfoNavigateButton = restaurantInfoNavigateButton;
    this.restaurantInfoPhotoContainer = restaurantInfoPhotoContainer;
    this.restaurantInfoPhotoMainContainer = restaurantInfoPhotoMainContainer;
    this.restaurantInfoRecyclerView = restaurantInfoRecyclerView;
    this.restaurantInfoRestaurantName = restaurantInfoRestaurantName;
    this.restaurantInfoReviewButton = restaurantInfoReviewButton;
    this.restaurantInfoTabLayout = restaurantInfoTabLayout;
    this.restaurantInfoViewPager = restaurantInfoViewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned View is the ScrollView itself, the value bind expects.
    // Attaching happens through addView when attachToParent is true, which requires a non-null
    // parent.
    final View root = inflater.inflate(R.layout.fragment_restaurant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantInfoBinding bind(@NonNull final View rootView) {
    int id;
    // All ten lookups share this labeled block. A break skips the constructor and falls through to
    // the throw, with id left at the failing lookup.
    missingId: {
      id = R.id.restaurant_info_bottomsheet_container;
      final LinearLayout restaurantInfoBottomsheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoBottomsheetContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_info_close_button;
      final ImageView restaurantInfoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoCloseButton == null) {
        break missingId;
      }

      id = R.id.restaurant_info_navigate_button;
      // There are two ComposeView fields, each found only by its own id. If the ids were swapped
      // in the layout, the two would be bound the other way round without any error.
      final ComposeView restaurantInfoNavigateButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoNavigateButton == null) {
        break missingId;
      }

      id = R.id.restaurant_info_photo_container;
      final RoundedFrameLayout restaurantInfoPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoPhotoContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_info_photo_main_container;
      final ConstraintLayout restaurantInfoPhotoMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoPhotoMainContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_info_recycler_view;
      final RecyclerView restaurantInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.restaurant_info_restaurant_name;
      final TextView restaurantInfoRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoRestaurantName == null) {
        break missingId;
      }

      id = R.id.restaurant_info_review_button;
      final ComposeView restaurantInfoReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoReviewButton == null) {
        break missingId;
      }

      id = R.id.restaurant_info_tab_layout;
      final TabLayout restaurantInfoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoTabLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_info_view_pager;
      final ViewPager restaurantInfoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoViewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the ScrollView cast throws ClassCastException
      // if the layout root changes type.
      return new FragmentRestaurantInfoBinding((ScrollView) rootView,
          restaurantInfoBottomsheetContainer, restaurantInfoCloseButton,
          restaurantInfoNavigateButton, restaurantInfoPhotoContainer,
          restaurantInfoPhotoMainContainer, restaurantInfoRecyclerView, restaurantInfoRestaurantName,
          restaurantInfoReviewButton, restaurantInfoTabLayout, restaurantInfoViewPager);
    }
    // Example: if the first five children resolve but restaurant_info_recycler_view is missing,
    // the remaining four lookups never run and the message names the recycler view's resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
