/*
 * Binds view_circle_button: a ConstraintLayout root with a FrameLayout container, an IconBadgeView
 * badge and an ImageView. inflate creates the layout, optionally attaches it, and calls bind. bind
 * resolves the three children in the order container, badge, image, and throws a
 * NullPointerException naming the first missing id. The root is exposed twice, through getRoot and
 * through circleButtonRoot.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.cart.customview.IconBadgeView;

public final class ViewCircleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout circleButtonContainer;

  @NonNull
  public final IconBadgeView circleButtonIconBadgeView;

  @NonNull
  public final ImageView circleButtonImageView;

  /**
   * Same object as rootView, stored under its own public field; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout circleButtonRoot;

  private ViewCircleButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout circleButtonContainer,
      @NonNull IconBadgeView circleButtonIconBadgeView, @NonNull ImageView circleButtonImageView,
      @NonNull ConstraintLayout circleButtonRoot) {
    this.rootView = rootView;
    this.circleButtonContainer = circleButtonContainer;
    this.circleButtonIconBadgeView = circleButtonIconBadgeView;
    this.circleButtonImageView = circleButtonImageView;
    this.circleButtonRoot = circleButtonRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_circle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Shared failure exit: each null lookup breaks out with id still set to the view searched. If
    // only the image is absent, the message names circle_button_image_view.
    missingId: {
      id = R.id.circle_button_container;
      FrameLayout circleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleButtonContainer == null) {
        break missingId;
      }

      id = R.id.circle_button_icon_badge_view;
      IconBadgeView circleButtonIconBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (circleButtonIconBadgeView == null) {
        break missingId;
      }

      id = R.id.circle_button_image_view;
      ImageView circleButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleButtonImageView == null) {
        break missingId;
      }

      // Assigned after the child lookups and cannot fail as a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the constructor runs.
      ConstraintLayout circleButtonRoot = (ConstraintLayout) rootView;

      return new ViewCircleButtonBinding((ConstraintLayout) rootView, circleButtonContainer,
          circleButtonIconBadgeView, circleButtonImageView, circleButtonRoot);
    }
    // Reached only through a break; the message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
