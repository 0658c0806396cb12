/*
 * Binds the screen that shows a passcode: two Buttons, an ImageView and a Toolbar under a
 * LinearLayout root. inflate builds R.layout.activity_show_passcode and passes the root to bind.
 * bind either returns a binding with every field set or throws a NullPointerException naming the
 * first id it could not find.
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

public final class ActivityShowPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons have the Button type, so bind cannot tell them apart by type. Only their ids keep
   * showPasscodeButton and showPasscodeButtonSecondary from being swapped.
   */
  @NonNull
  public final Button showPasscodeButton;

  @NonNull
  public final Button showPasscodeButtonSecondary;

  @NonNull
  public final ImageView showPasscodeImageView;

  @NonNull
  public final Toolbar showPasscodeToolbar;

  /**
   * The two Button parameters sit next to each other, so the compiler would not catch an exchanged
   * argument. bind passes them in field order.
   */
  private ActivityShowPasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button showPasscodeButton, @NonNull Button showPasscodeButtonSecondary,
      @NonNull ImageView showPasscodeImageView, @NonNull Toolbar showPasscodeToolbar) {
    this.rootView = rootView;
    this.showPasscodeButton = showPasscodeButton;
    this.showPasscodeButtonSecondary = showPasscodeButtonSecondary;
    this.showPasscodeImageView = showPasscodeImageView;
    this.showPasscodeToolbar = showPasscodeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment is left to addView.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_show_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPasscodeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups stop at the first miss. If the primary button is absent, the secondary button, the
    // image and the toolbar are never searched, and the message names show_passcode_button.
    missingId: {
      id = R.id.show_passcode_button;
      Button showPasscodeButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasscodeButton == null) {
        break missingId;
      }

      id = R.id.show_passcode_button_secondary;
      Button showPasscodeButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (showPasscodeButtonSecondary == null) {
        break missingId;
      }

      id = R.id.show_passcode_image_view;
      ImageView showPasscodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (showPasscodeImageView == null) {
        break missingId;
      }

      id = R.id.show_passcode_toolbar;
      Toolbar showPasscodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (showPasscodeToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityShowPasscodeBinding((LinearLayout) rootView, showPasscodeButton,
          showPasscodeButtonSecondary, showPasscodeImageView, showPasscodeToolbar);
    }
    // getResourceName yields the full package:id/name form for the message and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
