/*
 * Holds typed references to the bottomsheet_cancelled_order layout: a LinearLayout root with two
 * buttons, a close image and a toolbar. inflate builds the tree and passes it to bind. bind looks
 * up each of the four children in a fixed order and builds the binding only when all are present,
 * so none of the public fields can be null. The first missing child causes a NullPointerException
 * naming its resource, which makes a layout change that drops an ID fail as soon as the sheet is
 * bound.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class BottomsheetCancelledOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelledOrderButtonCancel;

  @NonNull
  public final Button cancelledOrderButtonRepeat;

  @NonNull
  public final ImageView cancelledOrderCloseButton;

  @NonNull
  public final Toolbar cancelledOrderToolbar;

  /**
   * Private; bind is the only caller and has already checked that all four views exist.
   */
  private BottomsheetCancelledOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelledOrderButtonCancel, @NonNull Button cancelledOrderButtonRepeat,
      @NonNull ImageView cancelledOrderCloseButton, @NonNull Toolbar cancelledOrderToolbar) {
    this.rootView = rootView;
    this.cancelledOrderButtonCancel = cancelledOrderButtonCancel;
    this.cancelledOrderButtonRepeat = cancelledOrderButtonRepeat;
    this.cancelledOrderCloseButton = cancelledOrderCloseButton;
    this.cancelledOrderToolbar = cancelledOrderToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCancelledOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCancelledOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never attaches; the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.bottomsheet_cancelled_order, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCancelledOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run cancel button, repeat button, close button, toolbar, and the first null breaks
    // out with id set to that view's ID. If both buttons exist but the close image does not, the
    // message names cancelled_order_close_button and the toolbar is never looked up.
    missingId: {
      id = R.id.cancelled_order_button_cancel;
      Button cancelledOrderButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderButtonCancel == null) {
        break missingId;
      }

      id = R.id.cancelled_order_button_repeat;
      Button cancelledOrderButtonRepeat = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderButtonRepeat == null) {
        break missingId;
      }

      id = R.id.cancelled_order_close_button;
      ImageView cancelledOrderCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderCloseButton == null) {
        break missingId;
      }

      id = R.id.cancelled_order_toolbar;
      Toolbar cancelledOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOrderToolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new BottomsheetCancelledOrderBinding((LinearLayout) rootView,
          cancelledOrderButtonCancel, cancelledOrderButtonRepeat, cancelledOrderCloseButton,
          cancelledOrderToolbar);
    }
    // id here is always the ID of the first view that was not found, since only a break reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
