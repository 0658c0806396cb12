/*
 * Inflates the activity_compose_bottomsheet layout and exposes its LinearLayout root and the one
 * ComposeView it contains. Both inflate() overloads route through bind(), which looks up the
 * ComposeView by ID. bind() either returns the finished binding or throws a NullPointerException
 * naming the absent view.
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

public final class ActivityComposeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private ActivityComposeBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is inflated without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent by hand when asked. This
    // keeps a single bind() path, and it requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_compose_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeBottomsheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The single lookup means a break here always reports compose_view. A success skips the error
    // code entirely through the return.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The view handed to bind() must be a LinearLayout at its top, or this cast throws
      // ClassCastException.
      return new ActivityComposeBottomsheetBinding((LinearLayout) rootView, composeView);
    }
    // Converts the failing numeric ID to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
