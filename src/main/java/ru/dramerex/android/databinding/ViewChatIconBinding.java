/*
 * Binds the view_chat_icon layout: a FrameLayout root holding an IconBadgeView badge and an
 * ImageView icon. Callers inflate it, optionally attaching it to a parent, and bind resolves the
 * badge and then the icon. bind throws a NullPointerException with the resource name of the first
 * child it cannot find.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.cart.customview.IconBadgeView;

public final class ViewChatIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as IconBadgeView, so the generic result of findChildViewById is cast to that class on
   * assignment. A view of another type carrying this id would fail at that cast.
   */
  @NonNull
  public final IconBadgeView viewChatIconBadge;

  @NonNull
  public final ImageView viewChatIconIcon;

  private ViewChatIconBinding(@NonNull FrameLayout rootView,
      @NonNull IconBadgeView viewChatIconBadge, @NonNull ImageView viewChatIconIcon) {
    this.rootView = rootView;
    this.viewChatIconBadge = viewChatIconBadge;
    this.viewChatIconIcon = viewChatIconIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_chat_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, badge then icon. A break leaves id at the failing id for the
    // message below.
    missingId: {
      id = R.id.view_chat_icon_badge;
      IconBadgeView viewChatIconBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewChatIconBadge == null) {
        break missingId;
      }

      id = R.id.view_chat_icon_icon;
      ImageView viewChatIconIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewChatIconIcon == null) {
        break missingId;
      }

      return new ViewChatIconBinding((FrameLayout) rootView, viewChatIconBadge, viewChatIconIcon);
    }
    // Reached only when a lookup returned null. getResourceName also throws if id does not name a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
