/*
 * Wraps the restaurant-map layout, a LinearLayout holding a MapView from the ru.alneria.sdk package
 * and a progress view. inflate builds the tree and delegates to bind, which requires both children
 * and fails with the name of the first missing one.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;
import ru.alneria.sdk.map.MapView;

public final class FragmentRestaurantMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView restaurantMapMapView;

  @NonNull
  public final ProgressView restaurantMapProgressView;

  private FragmentRestaurantMapBinding(@NonNull LinearLayout rootView,
      @NonNull MapView restaurantMapMapView,
      @NonNull ProgressView restaurantMapProgressView) {
    this.rootView = rootView;
    this.restaurantMapMapView = restaurantMapMapView;
    this.restaurantMapProgressView = restaurantMapProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent to size it against; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, so bind always receives this layout's root;
    // attaching is then done explicitly.
    View root = inflater.inflate(R.layout.fragment_restaurant_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantMapBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The map view is looked up first, so if both children are absent the message names the map
    // view's id.
    missingId: {
      id = R.id.restaurant_map_map_view;
      MapView restaurantMapMapView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantMapMapView == null) {
        break missingId;
      }

      id = R.id.restaurant_map_progress_view;
      ProgressView restaurantMapProgressView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantMapProgressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new FragmentRestaurantMapBinding((LinearLayout) rootView, restaurantMapMapView,
          restaurantMapProgressView);
    }
    // Runs only when a lookup returned null, with id still set to that lookup's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
