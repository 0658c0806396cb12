/*
 * Holds typed references to the views of the restaurant details screen so callers need no repeated
 * id lookups. Either inflate overload builds R.layout.activity_restaurant_details and hands the
 * root to bind, which finds all eight required children and creates the instance through the
 * private constructor. bind can also be called on a view tree that was inflated elsewhere. Every
 * field is set once and never reassigned, so a binding stays tied to the one view tree it was
 * built from.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class ActivityRestaurantDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout. That narrowing holds because bind casts the root before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bottom sheet and the book button are both ComposeView. Only their distinct ids keep them
   * apart, because a swap in the layout would still pass the type checks in bind.
   */
  @NonNull
  public final ComposeView restaurantDetailsBookBottomSheet;

  @NonNull
  public final ComposeView restaurantDetailsBookButton;

  @NonNull
  public final Button restaurantDetailsButton;

  @NonNull
  public final LinearLayout restaurantDetailsButtonsContainer;

  @NonNull
  public final ProgressView restaurantDetailsProgressView;

  @NonNull
  public final TabLayout restaurantDetailsTabLayout;

  @NonNull
  public final Toolbar restaurantDetailsToolbar;

  @NonNull
  public final ViewPager restaurantDetailsViewPager;

  private ActivityRestaurantDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView restaurantDetailsBookBottomSheet,
      @NonNull ComposeView restaurantDetailsBookButton, @NonNull Button restaurantDetailsButton,
      @NonNull LinearLayout restaurantDetailsButtonsContainer,
      @NonNull ProgressView restaurantDetailsProgressView,
      @NonNull TabLayout restaurantDetailsTabLayout, @NonNull Toolbar restaurantDetailsToolbar,
      @NonNull ViewPager restaurantDetailsViewPager) {
    this.rootView = rootView;
    this.restaurantDetailsBookBottomSheet = restaurantDetailsBookBottomSheet;
    this.restaurantDetailsBookButton = restaurantDetailsBookButton;
    this.restaurantDetailsButton = restaurantDetailsButton;
    this.restaurantDetailsButtonsContainer = restaurantDetailsButtonsContainer;
    this.restaurantDetailsProgressView = restaurantDetailsProgressView;
    this.restaurantDetailsTabLayout = restaurantDetailsTabLayout;
    this.restaurantDetailsToolbar = restaurantDetailsToolbar;
    this.restaurantDetailsViewPager = restaurantDetailsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no parent and no layout parameters
    // from one. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // parameters are built from it, and attaching is left to addView below. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_restaurant_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate unchanged, so a layout missing a required id
    // never yields a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantDetailsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both the tab layout and the
    // toolbar are absent, only the tab layout's id is reported, and the toolbar is never searched.
    missingId: {
      id = R.id.restaurant_details_book_bottom_sheet;
      ComposeView restaurantDetailsBookBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsBookBottomSheet == null) {
        break missingId;
      }

      id = R.id.restaurant_details_book_button;
      ComposeView restaurantDetailsBookButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsBookButton == null) {
        break missingId;
      }

      id = R.id.restaurant_details_button;
      Button restaurantDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsButton == null) {
        break missingId;
      }

      id = R.id.restaurant_details_buttons_container;
      LinearLayout restaurantDetailsButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsButtonsContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_details_progress_view;
      ProgressView restaurantDetailsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsProgressView == null) {
        break missingId;
      }

      id = R.id.restaurant_details_tab_layout;
      TabLayout restaurantDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_details_toolbar;
      Toolbar restaurantDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.restaurant_details_view_pager;
      ViewPager restaurantDetailsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout. bind therefore
      // accepts only a root of that type, even if every child id is present.
      return new ActivityRestaurantDetailsBinding((ConstraintLayout) rootView,
          restaurantDetailsBookBottomSheet, restaurantDetailsBookButton, restaurantDetailsButton,
          restaurantDetailsButtonsContainer, restaurantDetailsProgressView,
          restaurantDetailsTabLayout, restaurantDetailsToolbar, restaurantDetailsViewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/name form for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever holds a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
