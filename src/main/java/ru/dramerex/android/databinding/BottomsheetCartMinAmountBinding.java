/*
 * Holds typed references to the bottomsheet_cart_min_amount layout: a LinearLayout root with a
 * close image, a menu button and a text view. Instances come from inflate, which builds the layout
 * and then calls bind, or from bind on an existing tree. bind finds each child in order and
 * returns a binding only when all three are found. Otherwise it throws a NullPointerException
 * naming the first view that is missing.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class BottomsheetCartMinAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartMinAmountCloseButton;

  @NonNull
  public final Button cartMinAmountMenuButton;

  @NonNull
  public final TextView cartMinAmountText;

  /**
   * Private, so each instance has passed every null check in bind.
   */
  private BottomsheetCartMinAmountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cartMinAmountCloseButton, @NonNull Button cartMinAmountMenuButton,
      @NonNull TextView cartMinAmountText) {
    this.rootView = rootView;
    this.cartMinAmountCloseButton = cartMinAmountCloseButton;
    this.cartMinAmountMenuButton = cartMinAmountMenuButton;
    this.cartMinAmountText = cartMinAmountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetCartMinAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetCartMinAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent only provides layout params; adding the root is
    // the branch below.
    View root = inflater.inflate(R.layout.bottomsheet_cart_min_amount, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetCartMinAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still holding its ID, and the lookups after it are
    // skipped. If the close image and the menu button are found but cart_min_amount_text is not,
    // the message names cart_min_amount_text.
    missingId: {
      id = R.id.cart_min_amount_close_button;
      ImageView cartMinAmountCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cartMinAmountCloseButton == null) {
        break missingId;
      }

      id = R.id.cart_min_amount_menu_button;
      Button cartMinAmountMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (cartMinAmountMenuButton == null) {
        break missingId;
      }

      id = R.id.cart_min_amount_text;
      TextView cartMinAmountText = ViewBindings.findChildViewById(rootView, id);
      if (cartMinAmountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new BottomsheetCartMinAmountBinding((LinearLayout) rootView, cartMinAmountCloseButton,
          cartMinAmountMenuButton, cartMinAmountText);
    }
    // Turns the numeric ID of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
