/*
 * Wraps the root of the small_widget_preview layout, which exposes no child views, so bind only
 * checks for null and casts the root.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dramerex.android.R;

public final class SmallWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SmallWidgetPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.small_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallWidgetPreviewBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message rootView even though
    // the parameter is annotated NonNull. A root that is not a LinearLayout fails the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SmallWidgetPreviewBinding((LinearLayout) rootView);
  }
}
