/*
 * Binds the view_progress layout, whose FrameLayout root is the container for a single
 * ProgressBar. inflate builds the tree and hands it to bind; bind reuses the root as the container
 * field and looks up only the progress bar by id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root, so it is never looked up by id.
   */
  @NonNull
  public final FrameLayout progressViewContainer;

  @NonNull
  public final ProgressBar progressViewProgressBar;

  private ViewProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressViewContainer,
      @NonNull ProgressBar progressViewProgressBar) {
    this.rootView = rootView;
    this.progressViewContainer = progressViewContainer;
    this.progressViewProgressBar = progressViewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress, parent, false);
    // If attachToParent is true with a null parent, addView is invoked on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    FrameLayout progressViewContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.progress_view_progress_bar;
      // If the view under this id is not a ProgressBar, the assignment throws ClassCastException
      // instead of reaching the null check.
      ProgressBar progressViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressViewProgressBar == null) {
        break missingId;
      }

      return new ViewProgressBinding((FrameLayout) rootView, progressViewContainer,
          progressViewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
