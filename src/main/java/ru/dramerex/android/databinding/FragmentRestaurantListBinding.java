/*
 * Wraps the restaurant-list layout, a RelativeLayout, and exposes its search field, interval
 * picker, progress view, recycler view and search-cancel button as typed fields. Callers get an
 * instance from inflate, which builds the view tree and passes its root to bind, or they call bind
 * on a tree that is already inflated. bind finds every required child before it constructs the
 * object, so a returned instance never holds a null view.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class FragmentRestaurantListBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText restaurantListEditText;

  @NonNull
  public final ComposeView restaurantListIntervalPicker;

  @NonNull
  public final ProgressView restaurantListProgressView;

  @NonNull
  public final RecyclerView restaurantListRecyclerView;

  @NonNull
  public final Button restaurantListSearchCancelButton;

  private FragmentRestaurantListBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText restaurantListEditText, @NonNull ComposeView restaurantListIntervalPicker,
      @NonNull ProgressView restaurantListProgressView,
      @NonNull RecyclerView restaurantListRecyclerView,
      @NonNull Button restaurantListSearchCancelButton) {
    this.rootView = rootView;
    this.restaurantListEditText = restaurantListEditText;
    this.restaurantListIntervalPicker = restaurantListIntervalPicker;
    this.restaurantListProgressView = restaurantListProgressView;
    this.restaurantListRecyclerView = restaurantListRecyclerView;
    this.restaurantListSearchCancelButton = restaurantListSearchCancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, but it
    // returns the layout's own root instead of the parent, and bind needs that root. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_restaurant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantListBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below; the return inside it is
    // the only normal exit.
    missingId: {
      id = R.id.restaurant_list_edit_text;
      EditText restaurantListEditText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantListEditText == null) {
        break missingId;
      }

      id = R.id.restaurant_list_interval_picker;
      ComposeView restaurantListIntervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (restaurantListIntervalPicker == null) {
        break missingId;
      }

      id = R.id.restaurant_list_progress_view;
      ProgressView restaurantListProgressView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantListProgressView == null) {
        break missingId;
      }

      id = R.id.restaurant_list_recycler_view;
      RecyclerView restaurantListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantListRecyclerView == null) {
        break missingId;
      }

      id = R.id.restaurant_list_search_cancel_button;
      Button restaurantListSearchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantListSearchCancelButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, for example when bind is
      // given the root of a different layout.
      return new FragmentRestaurantListBinding((RelativeLayout) rootView, restaurantListEditText,
          restaurantListIntervalPicker, restaurantListProgressView, restaurantListRecyclerView,
          restaurantListSearchCancelButton);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
