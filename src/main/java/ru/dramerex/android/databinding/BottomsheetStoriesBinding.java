/*
 * Binds the bottomsheet_stories layout, whose root is a LinearLayout holding one ComposeView, to
 * typed fields. inflate produces the view tree and bind resolves the ComposeView by id; a missing
 * view makes bind throw with the id's resource name instead of returning a binding with a null
 * field.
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

public final class BottomsheetStoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView storiesComposeView;

  private BottomsheetStoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView storiesComposeView) {
    this.rootView = rootView;
    this.storiesComposeView = storiesComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root as the layout itself
    // whether or not it gets attached.
    View root = inflater.inflate(R.layout.bottomsheet_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetStoriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Either the return inside this block runs, or a break skips to the error path with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.stories_compose_view;
      ComposeView storiesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (storiesComposeView == null) {
        break missingId;
      }

      // Unlike the FrameLayout bindings, this cast needs the root to be a LinearLayout; another
      // root type throws ClassCastException.
      return new BottomsheetStoriesBinding((LinearLayout) rootView, storiesComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
