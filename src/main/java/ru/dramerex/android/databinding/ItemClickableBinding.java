/*
 * Binds the clickable list item. It inflates item_clickable and collects an image, a text view and
 * an IconBadgeView under a ClickableItem root, failing with a NullPointerException that names the
 * first missing id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.cart.customview.IconBadgeView;
import ru.dramerex.android.feature.profile.redesign.recycler.clickable.ClickableItem;

public final class ItemClickableBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind; a root that is not a ClickableItem raises
   * ClassCastException.
   */
  @NonNull
  private final ClickableItem rootView;

  @NonNull
  public final ImageView itemClickableImage;

  @NonNull
  public final TextView itemClickableText;

  @NonNull
  public final IconBadgeView itemIconBadgeView;

  private ItemClickableBinding(@NonNull ClickableItem rootView,
      @NonNull ImageView itemClickableImage, @NonNull TextView itemClickableText,
      @NonNull IconBadgeView itemIconBadgeView) {
    this.rootView = rootView;
    this.itemClickableImage = itemClickableImage;
    this.itemClickableText = itemClickableText;
    this.itemIconBadgeView = itemIconBadgeView;
  }

  @Override
  @NonNull
  public ClickableItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned unattached and the caller adds it. With true,
   * parent must not be null because addView is called on it.
   */
  @NonNull
  public static ItemClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClickableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Three lookups run in a fixed order. If the image and the badge view are both missing, only
    // item_clickable_image is reported, since the first break ends the search.
    missingId: {
      id = R.id.item_clickable_image;
      ImageView itemClickableImage = ViewBindings.findChildViewById(rootView, id);
      if (itemClickableImage == null) {
        break missingId;
      }

      id = R.id.item_clickable_text;
      TextView itemClickableText = ViewBindings.findChildViewById(rootView, id);
      if (itemClickableText == null) {
        break missingId;
      }

      id = R.id.item_icon_badge_view;
      IconBadgeView itemIconBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (itemIconBadgeView == null) {
        break missingId;
      }

      return new ItemClickableBinding((ClickableItem) rootView, itemClickableImage,
          itemClickableText, itemIconBadgeView);
    }
    // id here is always the last id assigned before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
