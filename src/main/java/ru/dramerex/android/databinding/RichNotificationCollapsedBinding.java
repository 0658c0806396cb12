/*
 * Inflates or wraps the rich_notification_collapsed layout and exposes its LinearLayout root, a
 * header text, a body text and an image as final fields. bind() looks up body, header and image by
 * ID in that order and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class RichNotificationCollapsedBinding implements ViewBinding {
  /**
   * This is the same object as richNotificationCollapsedRoot, because bind() casts the single root
   * view into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView richNotificationBody;

  @NonNull
  public final LinearLayout richNotificationCollapsedRoot;

  @NonNull
  public final TextView richNotificationHeader;

  @NonNull
  public final ImageView richNotificationImage;

  /**
   * The two TextView parameters, body and header, are matched by position, so swapping them
   * compiles but shows each text in the other's view.
   */
  private RichNotificationCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView richNotificationBody,
      @NonNull LinearLayout richNotificationCollapsedRoot,
      @NonNull TextView richNotificationHeader, @NonNull ImageView richNotificationImage) {
    this.rootView = rootView;
    this.richNotificationBody = richNotificationBody;
    this.richNotificationCollapsedRoot = richNotificationCollapsedRoot;
    this.richNotificationHeader = richNotificationHeader;
    this.richNotificationImage = richNotificationImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.rich_notification_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichNotificationCollapsedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, if the body is present but the header is not, the message names
    // rich_notification_header.
    missingId: {
      id = R.id.rich_notification_body;
      TextView richNotificationBody = ViewBindings.findChildViewById(rootView, id);
      if (richNotificationBody == null) {
        break missingId;
      }

      // The root cast sits after the body lookup. So a missing body is reported first, while a
      // root that is not a LinearLayout throws ClassCastException before the header is checked.
      LinearLayout richNotificationCollapsedRoot = (LinearLayout) rootView;

      id = R.id.rich_notification_header;
      TextView richNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (richNotificationHeader == null) {
        break missingId;
      }

      id = R.id.rich_notification_image;
      ImageView richNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (richNotificationImage == null) {
        break missingId;
      }

      return new RichNotificationCollapsedBinding((LinearLayout) rootView,
          richNotificationBody, richNotificationCollapsedRoot,
          richNotificationHeader, richNotificationImage);
    }
    // This is reached only through a break. getResourceName converts the failing ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
