/*
 * Wraps the bottomsheet_nspk_members layout: a LinearLayout root holding one ComposeView stored as
 * nskpMembersContainer. inflate builds the tree and passes it to bind. bind returns the binding
 * when that view exists, and otherwise throws a NullPointerException naming it.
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

public final class BottomsheetNspkMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView nskpMembersContainer;

  /**
   * Private, so every instance comes from bind with its one view already present.
   */
  private BottomsheetNspkMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView nskpMembersContainer) {
    this.rootView = rootView;
    this.nskpMembersContainer = nskpMembersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetNspkMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetNspkMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params and never gets the root
    // attached here.
    View root = inflater.inflate(R.layout.bottomsheet_nspk_members, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetNspkMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Only one view is checked, so a failure always reports nskp_members_container.
    missingId: {
      id = R.id.nskp_members_container;
      ComposeView nskpMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (nskpMembersContainer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new BottomsheetNspkMembersBinding((LinearLayout) rootView, nskpMembersContainer);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
