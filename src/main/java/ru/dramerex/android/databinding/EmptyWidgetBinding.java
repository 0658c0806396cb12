/*
 * Wraps the root FrameLayout of R.layout.empty_widget so callers can inflate or bind that layout
 * and get its root back through getRoot; the layout exposes no child views, so the binding holds
 * nothing else.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dramerex.android.R;

public final class EmptyWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyWidgetBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyWidgetBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWidgetBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the addView below, so
    // attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.empty_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyWidgetBinding bind(@NonNull final View rootView) {
    // Without this explicit check, a null root would pass the cast below and produce a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyWidgetBinding((FrameLayout) rootView);
  }
}
