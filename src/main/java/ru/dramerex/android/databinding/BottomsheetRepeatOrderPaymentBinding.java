/*
 * Wraps the bottomsheet_repeat_order_payment layout, a FrameLayout root holding one ComposeView,
 * in a typed binding. Both inflate overloads end in bind, which finds the ComposeView by id and
 * either builds the binding or throws an exception naming the missing id. The constructor is
 * private, so inflate and bind are the only ways to obtain an instance.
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

public final class BottomsheetRepeatOrderPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView repeatOrderContainer;

  private BottomsheetRepeatOrderPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView repeatOrderContainer) {
    this.rootView = rootView;
    this.repeatOrderContainer = repeatOrderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetRepeatOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetRepeatOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so parent only supplies layout params and bind
    // always receives the layout's own root; attaching happens next, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_repeat_order_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRepeatOrderPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The success path returns inside the block, so the lines after it run only after a break,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.repeat_order_container;
      ComposeView repeatOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatOrderContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root view throws
      // ClassCastException here.
      return new BottomsheetRepeatOrderPaymentBinding((FrameLayout) rootView, repeatOrderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
