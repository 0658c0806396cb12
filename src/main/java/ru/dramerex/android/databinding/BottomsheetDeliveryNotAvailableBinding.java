/*
 * Wraps the bottomsheet_delivery_not_available layout: a LinearLayout root holding one
 * ComposeView. inflate builds the tree and hands it to bind. bind returns a binding only if that
 * ComposeView is found, and otherwise throws a NullPointerException naming it.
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

public final class BottomsheetDeliveryNotAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView deliveryNotAvailableView;

  /**
   * Private, so an instance exists only once bind has found the ComposeView.
   */
  private BottomsheetDeliveryNotAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView deliveryNotAvailableView) {
    this.rootView = rootView;
    this.deliveryNotAvailableView = deliveryNotAvailableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeliveryNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeliveryNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.bottomsheet_delivery_not_available, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeliveryNotAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single required view, any failure here reports delivery_not_available_view.
    missingId: {
      id = R.id.delivery_not_available_view;
      ComposeView deliveryNotAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNotAvailableView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new BottomsheetDeliveryNotAvailableBinding((LinearLayout) rootView,
          deliveryNotAvailableView);
    }
    // Looks up the resource name of the missing ID so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
