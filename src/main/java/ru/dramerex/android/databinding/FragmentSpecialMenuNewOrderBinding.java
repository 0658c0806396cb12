/*
 * Wraps the special-menu new-order layout, a LinearLayout with cancel, clear and order buttons.
 * inflate builds the tree and delegates to bind. bind checks the three buttons in order and throws
 * a NullPointerException naming the first missing one, so a returned instance always has all
 * three.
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

public final class FragmentSpecialMenuNewOrderBinding implements ViewBinding {
  /**
   * Root view; bind casts the supplied view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button specialMenuNewOrderDialogCancelButton;

  @NonNull
  public final Button specialMenuNewOrderDialogClearButton;

  @NonNull
  public final Button specialMenuNewOrderDialogOrderButton;

  private FragmentSpecialMenuNewOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button specialMenuNewOrderDialogCancelButton,
      @NonNull Button specialMenuNewOrderDialogClearButton,
      @NonNull Button specialMenuNewOrderDialogOrderButton) {
    this.rootView = rootView;
    this.specialMenuNewOrderDialogCancelButton = specialMenuNewOrderDialogCancelButton;
    this.specialMenuNewOrderDialogClearButton = specialMenuNewOrderDialogClearButton;
    this.specialMenuNewOrderDialogOrderButton = specialMenuNewOrderDialogOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialMenuNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container-based layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialMenuNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root is returned to bind; attaching is then done by
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_special_menu_new_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialMenuNewOrderBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // A break from any lookup skips the constructor call and falls through to the exception.
    missingId: {
      // The cancel button is checked first, then clear, then order; this order decides which id
      // the error message reports when several buttons are absent.
      id = R.id.special_menu_new_order_dialog_cancel_button;
      Button specialMenuNewOrderDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (specialMenuNewOrderDialogCancelButton == null) {
        break missingId;
      }

      id = R.id.special_menu_new_order_dialog_clear_button;
      Button specialMenuNewOrderDialogClearButton = ViewBindings.findChildViewById(rootView, id);
      if (specialMenuNewOrderDialogClearButton == null) {
        break missingId;
      }

      id = R.id.special_menu_new_order_dialog_order_button;
      Button specialMenuNewOrderDialogOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (specialMenuNewOrderDialogOrderButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSpecialMenuNewOrderBinding((LinearLayout) rootView,
          specialMenuNewOrderDialogCancelButton, specialMenuNewOrderDialogClearButton,
          specialMenuNewOrderDialogOrderButton);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
