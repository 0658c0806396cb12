/*
 * Binds the view_filter layout: a LinearLayout root holding a badge view, two image views, a
 * RecyclerView and a DeliveryTypeView, each exposed as a final field. inflate creates the tree,
 * adds it to parent only on request, and passes it to bind. bind resolves all five children by id
 * before the private constructor runs. If any id is absent, bind throws a NullPointerException
 * carrying that id's resource name instead of returning a partly filled binding.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.cart.customview.IconBadgeView;
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.DeliveryTypeView;

public final class ViewFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconBadgeView filterFiltersBadge;

  @NonNull
  public final ImageView filterFiltersButton;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ImageView filterSearchButton;

  @NonNull
  public final DeliveryTypeView viewFilterDeliveryTypeView;

  private ViewFilterBinding(@NonNull LinearLayout rootView,
      @NonNull IconBadgeView filterFiltersBadge, @NonNull ImageView filterFiltersButton,
      @NonNull RecyclerView filterRecyclerView, @NonNull ImageView filterSearchButton,
      @NonNull DeliveryTypeView viewFilterDeliveryTypeView) {
    this.rootView = rootView;
    this.filterFiltersBadge = filterFiltersBadge;
    this.filterFiltersButton = filterFiltersButton;
    this.filterRecyclerView = filterRecyclerView;
    this.filterSearchButton = filterSearchButton;
    this.viewFilterDeliveryTypeView = viewFilterDeliveryTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // expects; parent only supplies layout parameters and addView does any attaching.
    View root = inflater.inflate(R.layout.view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.filter_filters_badge;
      // findChildViewById is generic, so the result is cast to IconBadgeView on assignment; a view
      // of another class under this id throws ClassCastException rather than reaching the null
      // check.
      IconBadgeView filterFiltersBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterFiltersBadge == null) {
        break missingId;
      }

      id = R.id.filter_filters_button;
      ImageView filterFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (filterFiltersButton == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      // Lookup order decides which id is reported: if this one and a later one are both missing,
      // the message names this one.
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_search_button;
      ImageView filterSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchButton == null) {
        break missingId;
      }

      id = R.id.view_filter_delivery_type_view;
      DeliveryTypeView viewFilterDeliveryTypeView = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterDeliveryTypeView == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if the layout's root is
      // another view type.
      return new ViewFilterBinding((LinearLayout) rootView, filterFiltersBadge, filterFiltersButton,
          filterRecyclerView, filterSearchButton, viewFilterDeliveryTypeView);
    }
    // getResourceName converts the numeric id into its resource name, which is what the exception
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
