/*
 * Wraps the search-and-suggest layout. inflate builds the tree from
 * R.layout.dgis_search_and_suggest_layout and hands its root to bind. bind looks up the close
 * button, SearchInputView, loading indicator and RecyclerView by ID and stores them in final
 * fields. Both entry points yield the same object, so a view tree inflated elsewhere can also be
 * bound. Every child is required, and the first one not found stops binding with a
 * NullPointerException that names its resource.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.alneria.sdk.R;
import ru.alneria.sdk.directory.SearchInputView;

public final class DgisSearchAndSuggestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dgisSearchCloseButton;

  @NonNull
  public final SearchInputView dgisSearchInputView;

  @NonNull
  public final CircularProgressIndicator dgisSearchLoadingIndicator;

  @NonNull
  public final RecyclerView dgisSearchResultsView;

  private DgisSearchAndSuggestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton dgisSearchCloseButton, @NonNull SearchInputView dgisSearchInputView,
      @NonNull CircularProgressIndicator dgisSearchLoadingIndicator,
      @NonNull RecyclerView dgisSearchResultsView) {
    this.rootView = rootView;
    this.dgisSearchCloseButton = dgisSearchCloseButton;
    this.dgisSearchInputView = dgisSearchInputView;
    this.dgisSearchLoadingIndicator = dgisSearchLoadingIndicator;
    this.dgisSearchResultsView = dgisSearchResultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisSearchAndSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisSearchAndSuggestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from the
    // container without attaching it. Attaching is left to addView, only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_search_and_suggest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisSearchAndSuggestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // missing view. The views are checked in the order close button, input, indicator, results.
    missingId: {
      id = R.id.dgis_search_close_button;
      ImageButton dgisSearchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchCloseButton == null) {
        break missingId;
      }

      id = R.id.dgis_search_input_view;
      SearchInputView dgisSearchInputView = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchInputView == null) {
        break missingId;
      }

      id = R.id.dgis_search_loading_indicator;
      CircularProgressIndicator dgisSearchLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.dgis_search_results_view;
      RecyclerView dgisSearchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (dgisSearchResultsView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind gets a view of another
      // type.
      return new DgisSearchAndSuggestLayoutBinding((LinearLayout) rootView, dgisSearchCloseButton,
          dgisSearchInputView, dgisSearchLoadingIndicator, dgisSearchResultsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
