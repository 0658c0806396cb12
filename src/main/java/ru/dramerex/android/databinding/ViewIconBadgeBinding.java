/*
 * Binds the view_icon_badge layout, whose FrameLayout root is itself the badge container and holds
 * a single TextView. inflate builds the tree and passes it to bind; bind only needs to find the
 * text view by id before building the binding.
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

public final class ViewIconBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final FrameLayout iconBadgeContainer;

  @NonNull
  public final TextView iconBadgeTextView;

  private ViewIconBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout iconBadgeContainer, @NonNull TextView iconBadgeTextView) {
    this.rootView = rootView;
    this.iconBadgeContainer = iconBadgeContainer;
    this.iconBadgeTextView = iconBadgeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.view_icon_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconBadgeBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    FrameLayout iconBadgeContainer = (FrameLayout) rootView;

    // Only the text view is looked up, since the container needs no id search; a missing text view
    // is the only way bind throws its NullPointerException.
    int id;
    missingId: {
      id = R.id.icon_badge_text_view;
      TextView iconBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (iconBadgeTextView == null) {
        break missingId;
      }

      return new ViewIconBadgeBinding((FrameLayout) rootView, iconBadgeContainer, iconBadgeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
