/*
 * Binds the item_filter_view_category layout, a FilterViewCategoryItem root with a FrameLayout
 * container and a TextView. Callers either inflate it or bind an existing tree. bind looks up the
 * container first and then the text view. Only a tree with both yields a holder; otherwise a
 * NullPointerException names the first missing id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryItem;

/**
 * Its fields are final and set once, so a holder keeps pointing at the same three views for its
 * whole life.
 */
public final class ItemFilterViewCategoryBinding implements ViewBinding {
  @NonNull
  private final FilterViewCategoryItem rootView;

  @NonNull
  public final FrameLayout filterViewCategoryContainer;

  @NonNull
  public final TextView filterViewCategoryTextView;

  private ItemFilterViewCategoryBinding(@NonNull FilterViewCategoryItem rootView,
      @NonNull FrameLayout filterViewCategoryContainer,
      @NonNull TextView filterViewCategoryTextView) {
    this.rootView = rootView;
    this.filterViewCategoryContainer = filterViewCategoryContainer;
    this.filterViewCategoryTextView = filterViewCategoryTextView;
  }

  @Override
  @NonNull
  public FilterViewCategoryItem getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching, so the root
   * gets no parent-derived layout params.
   */
  @NonNull
  public static ItemFilterViewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException from addView.
   */
  @NonNull
  public static ItemFilterViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_view_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterViewCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_view_category_container;
      FrameLayout filterViewCategoryContainer = ViewBindings.findChildViewById(rootView, R.id.filter_view_category_container);
      if (filterViewCategoryContainer == null) {
        break missingId;
      }

      id = R.id.filter_view_category_text_view;
      TextView filterViewCategoryTextView = ViewBindings.findChildViewById(rootView, R.id.filter_view_category_text_view);
      if (filterViewCategoryTextView == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a root of another class throws ClassCastException.
      return new ItemFilterViewCategoryBinding((FilterViewCategoryItem) rootView,
          filterViewCategoryContainer, filterViewCategoryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
