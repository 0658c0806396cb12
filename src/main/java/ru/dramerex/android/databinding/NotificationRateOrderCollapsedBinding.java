/*
 * Inflates or wraps the notification_rate_order_collapsed layout and exposes its LinearLayout root
 * and a single text view. bind() casts the root first and then requires the text view by ID. It
 * throws if the text view is missing, so a returned binding always holds both views.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class NotificationRateOrderCollapsedBinding implements ViewBinding {
  /**
   * This is the same object as notificationCollapsedRoot, since bind() uses the one root view for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationCollapsedRoot;

  @NonNull
  public final TextView notificationTextCollapsed;

  private NotificationRateOrderCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationCollapsedRoot,
      @NonNull TextView notificationTextCollapsed) {
    this.rootView = rootView;
    this.notificationCollapsedRoot = notificationCollapsedRoot;
    this.notificationTextCollapsed = notificationTextCollapsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRateOrderCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRateOrderCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attachToRoot is false. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.notification_rate_order_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRateOrderCollapsedBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any ID is checked.
    LinearLayout notificationCollapsedRoot = (LinearLayout) rootView;

    int id;

    // With only one lookup, a break always means notification_text_collapsed was not found, and id
    // still holds that ID for the message.
    missingId: {
      id = R.id.notification_text_collapsed;
      TextView notificationTextCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextCollapsed == null) {
        break missingId;
      }

      return new NotificationRateOrderCollapsedBinding((LinearLayout) rootView,
          notificationCollapsedRoot, notificationTextCollapsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
