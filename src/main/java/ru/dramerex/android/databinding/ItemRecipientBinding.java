/*
 * Binds item_recipient, a RecipientItem root with an icon ImageView and subtitle and title
 * TextViews. Views arrive either through inflate, which builds the layout and optionally adds it
 * to a parent, or through bind on an existing root. bind resolves the three children in order and
 * builds the holder only when all are present. Otherwise it throws NullPointerException naming the
 * first absent id.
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
import ru.dramerex.android.feature.recipient.list.recyclerview.RecipientItem;

public final class ItemRecipientBinding implements ViewBinding {
  @NonNull
  private final RecipientItem rootView;

  /**
   * All three child fields are non-null, because bind throws instead of storing null.
   */
  @NonNull
  public final ImageView itemRecipientIcon;

  @NonNull
  public final TextView itemRecipientSubtitle;

  @NonNull
  public final TextView itemRecipientTitle;

  private ItemRecipientBinding(@NonNull RecipientItem rootView,
      @NonNull ImageView itemRecipientIcon, @NonNull TextView itemRecipientSubtitle,
      @NonNull TextView itemRecipientTitle) {
    this.rootView = rootView;
    this.itemRecipientIcon = itemRecipientIcon;
    this.itemRecipientSubtitle = itemRecipientSubtitle;
    this.itemRecipientTitle = itemRecipientTitle;
  }

  @Override
  @NonNull
  public RecipientItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is handled below, which keeps root as the
    // RecipientItem that bind casts.
    View root = inflater.inflate(R.layout.item_recipient, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order icon, subtitle, title. If both subtitle and title are absent, the
    // error names item_recipient_subtitle.
    missingId: {
      id = R.id.item_recipient_icon;
      ImageView itemRecipientIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecipientIcon == null) {
        break missingId;
      }

      id = R.id.item_recipient_subtitle;
      TextView itemRecipientSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecipientSubtitle == null) {
        break missingId;
      }

      id = R.id.item_recipient_title;
      TextView itemRecipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecipientTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RecipientItem. This is checked only after
      // all three lookups pass.
      return new ItemRecipientBinding((RecipientItem) rootView, itemRecipientIcon,
          itemRecipientSubtitle, itemRecipientTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
