/*
 * Binds the view_mini_button layout, a FrameLayout root that serves as the container and holds one
 * TextView. inflate builds the tree and passes it to bind, which finds the text view by id and
 * reuses the root as the container field.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewMiniButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns both from the one root.
   */
  @NonNull
  public final FrameLayout viewMiniButtonContainer;

  @NonNull
  public final TextView viewMiniButtonTextView;

  private ViewMiniButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewMiniButtonContainer, @NonNull TextView viewMiniButtonTextView) {
    this.rootView = rootView;
    this.viewMiniButtonContainer = viewMiniButtonContainer;
    this.viewMiniButtonTextView = viewMiniButtonTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiniButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiniButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root, not parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.view_mini_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiniButtonBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    FrameLayout viewMiniButtonContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.view_mini_button_text_view;
      TextView viewMiniButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewMiniButtonTextView == null) {
        break missingId;
      }

      // Reached only when the text view exists; the root cast to FrameLayout already succeeded
      // above, so no other check remains.
      return new ViewMiniButtonBinding((FrameLayout) rootView, viewMiniButtonContainer,
          viewMiniButtonTextView);
    }
    // getResourceName turns the numeric id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
