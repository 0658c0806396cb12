/*
 * Holds typed references to the views of the rich_notification_expanded layout: a body TextView, a
 * header TextView and a large ImageView. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The LinearLayout root is exposed twice,
 * through getRoot and through richNotificationExpandedRoot, and the second is never looked up by
 * id.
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

public final class RichNotificationExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView richNotificationBody;

  @NonNull
  public final LinearLayout richNotificationExpandedRoot;

  @NonNull
  public final TextView richNotificationHeader;

  @NonNull
  public final ImageView richNotificationImageBig;

  private RichNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView richNotificationBody, @NonNull LinearLayout richNotificationExpandedRoot,
      @NonNull TextView richNotificationHeader, @NonNull ImageView richNotificationImageBig) {
    this.rootView = rootView;
    this.richNotificationBody = richNotificationBody;
    this.richNotificationExpandedRoot = richNotificationExpandedRoot;
    this.richNotificationHeader = richNotificationHeader;
    this.richNotificationImageBig = richNotificationImageBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params; attaching is done separately by addView. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rich_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichNotificationExpandedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id always holds the
    // id last tried, so if the header lookup fails, id is rich_notification_header when the block
    // is left.
    missingId: {
      id = R.id.rich_notification_body;
      TextView richNotificationBody = ViewBindings.findChildViewById(rootView, id);
      if (richNotificationBody == null) {
        break missingId;
      }

      // This step uses the root itself rather than a lookup, so it cannot fail as a missing view,
      // but the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout richNotificationExpandedRoot = (LinearLayout) rootView;

      id = R.id.rich_notification_header;
      TextView richNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (richNotificationHeader == null) {
        break missingId;
      }

      id = R.id.rich_notification_image_big;
      ImageView richNotificationImageBig = ViewBindings.findChildViewById(rootView, id);
      if (richNotificationImageBig == null) {
        break missingId;
      }

      return new RichNotificationExpandedBinding((LinearLayout) rootView, richNotificationBody,
          richNotificationExpandedRoot, richNotificationHeader, richNotificationImageBig);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
