/*
 * Wraps the bottomsheet_payment_type layout, whose root is a FrameLayout holding one ComposeView.
 * inflate builds the tree and passes it to bind. bind returns the binding when that view exists,
 * and otherwise throws a NullPointerException naming it.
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

public final class BottomsheetPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView paymentTypeContainer;

  /**
   * Private; bind calls it only after confirming that the container is present.
   */
  private BottomsheetPaymentTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView paymentTypeContainer) {
    this.rootView = rootView;
    this.paymentTypeContainer = paymentTypeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, because the inflater is told not to attach.
    View root = inflater.inflate(R.layout.bottomsheet_payment_type, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaymentTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Only one lookup runs, so a failure always names payment_type_container.
    missingId: {
      id = R.id.payment_type_container;
      ComposeView paymentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeContainer == null) {
        break missingId;
      }

      // Expects a FrameLayout root; any other root type throws ClassCastException.
      return new BottomsheetPaymentTypeBinding((FrameLayout) rootView, paymentTypeContainer);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
