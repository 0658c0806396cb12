/*
 * Wraps the bottomsheet_apply_promocode layout: a LinearLayout root holding a single ComposeView.
 * inflate creates the tree and hands it to bind, which returns a binding only if that ComposeView
 * is present; otherwise it throws with the view's name.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class BottomsheetApplyPromocodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView applyPromocodeView;

  /**
   * Private, so every instance comes from bind with its ComposeView already found.
   */
  private BottomsheetApplyPromocodeBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView applyPromocodeView) {
    this.rootView = rootView;
    this.applyPromocodeView = applyPromocodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetApplyPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and ignores any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetApplyPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, because attachToRoot is false;
    // attaching happens below.
    View root = inflater.inflate(R.layout.bottomsheet_apply_promocode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetApplyPromocodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Only one view is required, so a break here always reports apply_promocode_view.
    missingId: {
      id = R.id.apply_promocode_view;
      ComposeView applyPromocodeView = ViewBindings.findChildViewById(rootView, id);
      if (applyPromocodeView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new BottomsheetApplyPromocodeBinding((LinearLayout) rootView, applyPromocodeView);
    }
    // Converts the ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
