/*
 * Binds R.layout.fragment_compliments_used, a FrameLayout root with an empty-state TextView, a
 * ProgressView and a RecyclerView. bind checks the three children in order, empty state first, and
 * returns a binding only when all are found. The inflate overloads create the tree and delegate to
 * bind.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class FragmentComplimentsUsedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView complimentsUsedEmptyState;

  @NonNull
  public final ProgressView complimentsUsedProgressView;

  @NonNull
  public final RecyclerView complimentsUsedRecyclerView;

  private FragmentComplimentsUsedBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView complimentsUsedEmptyState,
      @NonNull final ProgressView complimentsUsedProgressView,
      @NonNull final RecyclerView complimentsUsedRecyclerView) {
    this.rootView = rootView;
    this.complimentsUsedEmptyState = complimentsUsedEmptyState;
    this.complimentsUsedProgressView = complimentsUsedProgressView;
    this.complimentsUsedRecyclerView = complimentsUsedRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplimentsUsedBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplimentsUsedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_compliments_used, parent, false);
    // The root is added after inflation instead of letting the inflater attach it. This keeps the
    // inflated root, not the parent, as the value bound below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplimentsUsedBinding bind(@NonNull final View rootView) {
    // Declared outside the labeled block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.compliments_used_empty_state;
      final TextView complimentsUsedEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (complimentsUsedEmptyState == null) {
        break missingId;
      }

      id = R.id.compliments_used_progress_view;
      final ProgressView complimentsUsedProgressView = ViewBindings.findChildViewById(rootView, id);
      if (complimentsUsedProgressView == null) {
        break missingId;
      }

      id = R.id.compliments_used_recycler_view;
      final RecyclerView complimentsUsedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (complimentsUsedRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast requires the layout
      // root to be a FrameLayout.
      return new FragmentComplimentsUsedBinding((FrameLayout) rootView, complimentsUsedEmptyState,
          complimentsUsedProgressView, complimentsUsedRecyclerView);
    }
    // Example: if the empty state and progress view resolve but the recycler is missing, id is
    // compliments_used_recycler_view and the message names it.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
