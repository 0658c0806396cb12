/*
 * Binds the bottomsheet_sbp_payment_error layout, a FrameLayout root with a single ComposeView, to
 * typed fields. The inflate overloads inflate the layout and hand the root to bind, which looks up
 * the ComposeView and returns the binding, or throws with the resource name of the view it could
 * not find.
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

public final class BottomsheetSbpPaymentErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView spbPaymentErrorContainer;

  private BottomsheetSbpPaymentErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView spbPaymentErrorContainer) {
    this.rootView = rootView;
    this.spbPaymentErrorContainer = spbPaymentErrorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSbpPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSbpPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the inflated root as the returned
    // view, and also applies parent's layout params when a parent is given.
    View root = inflater.inflate(R.layout.bottomsheet_sbp_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSbpPaymentErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Control leaves this block either by returning the finished binding or by breaking, so the
    // throw below only runs for a missing view.
    missingId: {
      id = R.id.spb_payment_error_container;
      ComposeView spbPaymentErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (spbPaymentErrorContainer == null) {
        break missingId;
      }

      return new BottomsheetSbpPaymentErrorBinding((FrameLayout) rootView, spbPaymentErrorContainer);
    }
    // getResourceName gives the full package:type/entry name, which is more readable in a crash
    // report than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
