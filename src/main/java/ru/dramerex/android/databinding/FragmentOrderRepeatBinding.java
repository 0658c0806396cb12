/*
 * Binds R.layout.fragment_order_repeat, a LinearLayout root with a cancel Button and a scan
 * Button. bind resolves the two buttons by id, cancel first, and throws a NullPointerException
 * naming the absent one. The inflate overloads produce the tree and delegate to bind.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class FragmentOrderRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button orderRepeatCancelButton;

  @NonNull
  public final Button orderRepeatScanButton;

  private FragmentOrderRepeatBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button orderRepeatCancelButton, @NonNull final Button orderRepeatScanButton) {
    this.rootView = rootView;
    this.orderRepeatCancelButton = orderRepeatCancelButton;
    this.orderRepeatScanButton = orderRepeatScanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRepeatBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the caller must attach the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRepeatBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_order_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRepeatBinding bind(@NonNull final View rootView) {
    // Updated before each lookup so the throw after the block reports the id that failed.
    int id;
    missingId: {
      id = R.id.order_repeat_cancel_button;
      final Button orderRepeatCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (orderRepeatCancelButton == null) {
        break missingId;
      }

      id = R.id.order_repeat_scan_button;
      final Button orderRepeatScanButton = ViewBindings.findChildViewById(rootView, id);
      if (orderRepeatScanButton == null) {
        break missingId;
      }

      // Both buttons are non-null here. The root is cast to LinearLayout and throws
      // ClassCastException on any other root type.
      return new FragmentOrderRepeatBinding((LinearLayout) rootView, orderRepeatCancelButton,
          orderRepeatScanButton);
    }
    // If both buttons are missing, only the cancel button is reported, since its lookup runs first
    // and breaks out.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
