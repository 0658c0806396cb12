/*
 * Gives typed access to R.layout.fragment_compliments_available, whose FrameLayout root holds an
 * empty-state LinearLayout, a ProgressView and a RecyclerView. Both inflate overloads funnel into
 * bind. bind resolves the three children by id in a fixed order and either builds the binding or
 * throws naming the absent id. Once built, the fields never change, so a binding stays tied to one
 * inflated tree and a new tree needs a new bind call.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class FragmentComplimentsAvailableBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout complimentsAvailableEmptyStateContainer;

  @NonNull
  public final ProgressView complimentsAvailableProgressView;

  @NonNull
  public final RecyclerView complimentsAvailableRecyclerView;

  private FragmentComplimentsAvailableBinding(@NonNull final FrameLayout rootView,
      @NonNull final LinearLayout complimentsAvailableEmptyStateContainer,
      @NonNull final ProgressView complimentsAvailableProgressView,
      @NonNull final RecyclerView complimentsAvailableRecyclerView) {
    this.rootView = rootView;
    this.complimentsAvailableEmptyStateContainer = complimentsAvailableEmptyStateContainer;
    this.complimentsAvailableProgressView = complimentsAvailableProgressView;
    this.complimentsAvailableRecyclerView = complimentsAvailableRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplimentsAvailableBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplimentsAvailableBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it yet.
    final View root = inflater.inflate(R.layout.fragment_compliments_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplimentsAvailableBinding bind(@NonNull final View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; every
    // successful path returns inside it.
    missingId: {
      id = R.id.compliments_available_empty_state_container;
      final LinearLayout complimentsAvailableEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (complimentsAvailableEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.compliments_available_progress_view;
      // ProgressView is an app view class; the lookup requires that the view under this id be an
      // instance of it.
      final ProgressView complimentsAvailableProgressView = ViewBindings.findChildViewById(rootView, id);
      if (complimentsAvailableProgressView == null) {
        break missingId;
      }

      id = R.id.compliments_available_recycler_view;
      final RecyclerView complimentsAvailableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (complimentsAvailableRecyclerView == null) {
        break missingId;
      }

      return new FragmentComplimentsAvailableBinding((FrameLayout) rootView,
          complimentsAvailableEmptyStateContainer, complimentsAvailableProgressView,
          complimentsAvailableRecyclerView);
    }
    // getResourceName turns the failing id into its full resource name for the message, and the
    // error is raised as an unchecked NullPointerException.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
