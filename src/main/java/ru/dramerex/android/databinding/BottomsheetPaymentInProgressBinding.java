/*
 * Wraps the bottomsheet_payment_in_progress layout, whose root is a FrameLayout holding one
 * ComposeView. inflate builds the tree and hands it to bind. bind returns a binding only if the
 * ComposeView is found, and otherwise throws a NullPointerException naming it.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class BottomsheetPaymentInProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView paymentInProgressContainer;

  /**
   * Private, so instances exist only after bind has found the container view.
   */
  private BottomsheetPaymentInProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView paymentInProgressContainer) {
    this.rootView = rootView;
    this.paymentInProgressContainer = paymentInProgressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPaymentInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaymentInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, the parent only supplies layout params; the explicit addView
    // below attaches the root.
    View root = inflater.inflate(R.layout.bottomsheet_payment_in_progress, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaymentInProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With one required view, any break here means payment_in_progress_container was not found.
    missingId: {
      id = R.id.payment_in_progress_container;
      ComposeView paymentInProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentInProgressContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, unlike the LinearLayout roots in the other bindings,
      // or the cast throws ClassCastException.
      return new BottomsheetPaymentInProgressBinding((FrameLayout) rootView,
          paymentInProgressContainer);
    }
    // Converts the ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
