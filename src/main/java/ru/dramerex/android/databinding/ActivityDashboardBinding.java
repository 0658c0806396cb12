/*
 * Inflates the activity_dashboard layout and holds references to its FrameLayout root and to five
 * named views: three ComposeViews, a fragment container FrameLayout and the root itself under its
 * own ID. Both inflate() overloads reach bind(), which checks the four child views in a fixed
 * order. If every child is present, bind() builds the binding; otherwise it throws a
 * NullPointerException for the first one missing.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView dashboardBottomNavigationView;

  @NonNull
  public final ComposeView dashboardBottomSheet;

  @NonNull
  public final FrameLayout dashboardFragmentContainer;

  /**
   * Holds the same object as rootView, because the layout's top view carries this ID. Reading
   * either field gives the same FrameLayout.
   */
  @NonNull
  public final FrameLayout dashboardRoot;

  @NonNull
  public final ComposeView dashboardWelcomeBackStub;

  private ActivityDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView dashboardBottomNavigationView,
      @NonNull ComposeView dashboardBottomSheet, @NonNull FrameLayout dashboardFragmentContainer,
      @NonNull FrameLayout dashboardRoot, @NonNull ComposeView dashboardWelcomeBackStub) {
    this.rootView = rootView;
    this.dashboardBottomNavigationView = dashboardBottomNavigationView;
    this.dashboardBottomSheet = dashboardBottomSheet;
    this.dashboardFragmentContainer = dashboardFragmentContainer;
    this.dashboardRoot = dashboardRoot;
    this.dashboardWelcomeBackStub = dashboardWelcomeBackStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards, so attaching and non-attaching
    // callers share one bind() path. A true attachToParent needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id naming that view. If both
    // the bottom sheet and the welcome-back stub are missing, for example, only
    // dashboard_bottom_sheet is reported.
    missingId: {
      id = R.id.dashboard_bottom_navigation_view;
      ComposeView dashboardBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.dashboard_bottom_sheet;
      ComposeView dashboardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBottomSheet == null) {
        break missingId;
      }

      id = R.id.dashboard_fragment_container;
      FrameLayout dashboardFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentContainer == null) {
        break missingId;
      }

      // The root is taken straight from the argument rather than searched for, so this step cannot
      // fail and has no null check. id is left holding the fragment container's ID, which the next
      // line overwrites.
      FrameLayout dashboardRoot = (FrameLayout) rootView;

      id = R.id.dashboard_welcome_back_stub;
      ComposeView dashboardWelcomeBackStub = ViewBindings.findChildViewById(rootView, id);
      if (dashboardWelcomeBackStub == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as dashboardRoot. Both casts require
      // the top view to be a FrameLayout.
      return new ActivityDashboardBinding((FrameLayout) rootView, dashboardBottomNavigationView,
          dashboardBottomSheet, dashboardFragmentContainer, dashboardRoot, dashboardWelcomeBackStub);
    }
    // Turns the numeric ID of the first missing child into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
