/*
 * Binds the restaurant-selection layout, whose LinearLayout root holds an ImageView, a
 * ProgressView, a RecyclerView and an EditText. The inflate methods create the tree and pass its
 * root to bind. bind finds the four children by id in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id it could not find.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class ActivityLoyaltyPlasticCardRestaurantSelectoinBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout after all lookups pass, so a layout
   * with another top element ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loyaltyPlasticCardRestaurantSelectionCancelButton;

  @NonNull
  public final ProgressView loyaltyPlasticCardRestaurantSelectionProgressView;

  @NonNull
  public final RecyclerView loyaltyPlasticCardRestaurantSelectionRecyclerView;

  @NonNull
  public final EditText loyaltyPlasticCardRestaurantSelectionSearch;

  /**
   * Private, so all four fields are non-null and fixed once an instance exists.
   */
  private ActivityLoyaltyPlasticCardRestaurantSelectoinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loyaltyPlasticCardRestaurantSelectionCancelButton,
      @NonNull ProgressView loyaltyPlasticCardRestaurantSelectionProgressView,
      @NonNull RecyclerView loyaltyPlasticCardRestaurantSelectionRecyclerView,
      @NonNull EditText loyaltyPlasticCardRestaurantSelectionSearch) {
    this.rootView = rootView;
    this.loyaltyPlasticCardRestaurantSelectionCancelButton = loyaltyPlasticCardRestaurantSelectionCancelButton;
    this.loyaltyPlasticCardRestaurantSelectionProgressView = loyaltyPlasticCardRestaurantSelectionProgressView;
    this.loyaltyPlasticCardRestaurantSelectionRecyclerView = loyaltyPlasticCardRestaurantSelectionRecyclerView;
    this.loyaltyPlasticCardRestaurantSelectionSearch = loyaltyPlasticCardRestaurantSelectionSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static ActivityLoyaltyPlasticCardRestaurantSelectoinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyPlasticCardRestaurantSelectoinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: with true it would return the parent, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_loyalty_plastic_card_restaurant_selectoin, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyPlasticCardRestaurantSelectoinBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block with id still set to the missing view's id,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.loyalty_plastic_card_restaurant_selection_cancel_button;
      ImageView loyaltyPlasticCardRestaurantSelectionCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardRestaurantSelectionCancelButton == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_restaurant_selection_progress_view;
      ProgressView loyaltyPlasticCardRestaurantSelectionProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardRestaurantSelectionProgressView == null) {
        break missingId;
      }

      id = R.id.loyalty_plastic_card_restaurant_selection_recycler_view;
      RecyclerView loyaltyPlasticCardRestaurantSelectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardRestaurantSelectionRecyclerView == null) {
        break missingId;
      }

      // Last lookup; a missing search field is reported only if the three views before it were all
      // found.
      id = R.id.loyalty_plastic_card_restaurant_selection_search;
      EditText loyaltyPlasticCardRestaurantSelectionSearch = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPlasticCardRestaurantSelectionSearch == null) {
        break missingId;
      }

      return new ActivityLoyaltyPlasticCardRestaurantSelectoinBinding((LinearLayout) rootView,
          loyaltyPlasticCardRestaurantSelectionCancelButton,
          loyaltyPlasticCardRestaurantSelectionProgressView,
          loyaltyPlasticCardRestaurantSelectionRecyclerView,
          loyaltyPlasticCardRestaurantSelectionSearch);
    }
    // Reached only after a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
