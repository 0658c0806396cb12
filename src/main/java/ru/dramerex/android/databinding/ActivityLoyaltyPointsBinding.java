/*
 * Binds the loyalty-points layout: a LinearLayout root with a Button, a TabLayout, a Toolbar and a
 * ViewPager. inflate builds the view tree and hands it to bind, which checks that all four
 * children exist before wrapping them. If the layout lacks any of them, bind throws with that
 * view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.dramerex.android.R;

/**
 * Exposes the four children as public final fields set once in the private constructor; the
 * binding only holds them and does not configure any of them.
 */
public final class ActivityLoyaltyPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loyaltyPointsClubButton;

  @NonNull
  public final TabLayout loyaltyPointsTabLayout;

  @NonNull
  public final Toolbar loyaltyPointsToolbar;

  @NonNull
  public final ViewPager loyaltyPointsViewPager;

  private ActivityLoyaltyPointsBinding(@NonNull LinearLayout rootView,
      @NonNull Button loyaltyPointsClubButton, @NonNull TabLayout loyaltyPointsTabLayout,
      @NonNull Toolbar loyaltyPointsToolbar, @NonNull ViewPager loyaltyPointsViewPager) {
    this.rootView = rootView;
    this.loyaltyPointsClubButton = loyaltyPointsClubButton;
    this.loyaltyPointsTabLayout = loyaltyPointsTabLayout;
    this.loyaltyPointsToolbar = loyaltyPointsToolbar;
    this.loyaltyPointsViewPager = loyaltyPointsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is this layout's own; any attachment is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loyalty_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the club button, tab layout, toolbar and view pager in that order among rootView's
   * descendants; the first miss stops the search.
   */
  @NonNull
  public static ActivityLoyaltyPointsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check jump to one shared error path instead of repeating
    // the throw four times.
    missingId: {
      id = R.id.loyalty_points_club_button;
      Button loyaltyPointsClubButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsClubButton == null) {
        break missingId;
      }

      id = R.id.loyalty_points_tab_layout;
      TabLayout loyaltyPointsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsTabLayout == null) {
        break missingId;
      }

      id = R.id.loyalty_points_toolbar;
      Toolbar loyaltyPointsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsToolbar == null) {
        break missingId;
      }

      id = R.id.loyalty_points_view_pager;
      ViewPager loyaltyPointsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsViewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed.
      return new ActivityLoyaltyPointsBinding((LinearLayout) rootView, loyaltyPointsClubButton,
          loyaltyPointsTabLayout, loyaltyPointsToolbar, loyaltyPointsViewPager);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
