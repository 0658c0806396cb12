/*
 * Wraps the restaurant-menu layout, a LinearLayout whose single required child is a ComposeView.
 * inflate creates the tree and bind checks that the ComposeView is present before it builds the
 * instance.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class FragmentRestaurantMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView restaurantMenuView;

  private FragmentRestaurantMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView restaurantMenuView) {
    this.rootView = rootView;
    this.restaurantMenuView = restaurantMenuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params derived from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_restaurant_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantMenuBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // With a single lookup, any failure here always reports restaurant_menu_view.
    missingId: {
      id = R.id.restaurant_menu_view;
      ComposeView restaurantMenuView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantMenuView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentRestaurantMenuBinding((LinearLayout) rootView, restaurantMenuView);
    }
    // getResourceName yields the qualified resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
