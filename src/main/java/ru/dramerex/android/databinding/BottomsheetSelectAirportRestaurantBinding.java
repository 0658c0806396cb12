/*
 * Creates typed access to the bottomsheet_select_airport_restaurant layout: a FrameLayout root
 * containing one ComposeView. Each inflate call inflates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the ComposeView by id and either returns the
 * binding or throws a NullPointerException carrying the id's resource name.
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

public final class BottomsheetSelectAirportRestaurantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView selectAirportRestaurantContainer;

  private BottomsheetSelectAirportRestaurantBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView selectAirportRestaurantContainer) {
    this.rootView = rootView;
    this.selectAirportRestaurantContainer = selectAirportRestaurantContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSelectAirportRestaurantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectAirportRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the layout
    // root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.bottomsheet_select_airport_restaurant, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectAirportRestaurantBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.select_airport_restaurant_container;
      ComposeView selectAirportRestaurantContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectAirportRestaurantContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top-level element must be one or this
      // throws ClassCastException.
      return new BottomsheetSelectAirportRestaurantBinding((FrameLayout) rootView, selectAirportRestaurantContainer);
    }
    // Runs only after the break above, so id here is always select_airport_restaurant_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
