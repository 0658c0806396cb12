/*
 * Binds item_recipients_list_position, whose root is an ItemRecipient holding a LinearLayout and
 * two TextViews for subtitle and title. inflate builds the layout, attaches it only on request and
 * hands the root to bind. bind looks up the children in a fixed order and throws
 * NullPointerException naming the first missing id. The subtitle and title use the same id names
 * as item_recipient, but each lookup searches only under the root passed in.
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
import ru.dramerex.android.feature.order.create.recyclerview.item.recipient.ItemRecipient;

public final class ItemRecipientsListPositionBinding implements ViewBinding {
  @NonNull
  private final ItemRecipient rootView;

  /**
   * A view found by id among the root's descendants, separate from the ItemRecipient that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout itemRecipientRoot;

  @NonNull
  public final TextView itemRecipientSubtitle;

  @NonNull
  public final TextView itemRecipientTitle;

  private ItemRecipientsListPositionBinding(@NonNull ItemRecipient rootView,
      @NonNull LinearLayout itemRecipientRoot, @NonNull TextView itemRecipientSubtitle,
      @NonNull TextView itemRecipientTitle) {
    this.rootView = rootView;
    this.itemRecipientRoot = itemRecipientRoot;
    this.itemRecipientSubtitle = itemRecipientSubtitle;
    this.itemRecipientTitle = itemRecipientTitle;
  }

  @Override
  @NonNull
  public ItemRecipient getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipientsListPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipientsListPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the ItemRecipient itself, as bind's cast requires.
    View root = inflater.inflate(R.layout.item_recipients_list_position, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipientsListPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order root layout, subtitle, title. For example, if only
    // item_recipient_title is absent, the first two pass and id holds item_recipient_title when
    // the block breaks.
    missingId: {
      id = R.id.item_recipient_root;
      LinearLayout itemRecipientRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRecipientRoot == null) {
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

      // A root that is not an ItemRecipient fails here with ClassCastException, after all lookups
      // have succeeded.
      return new ItemRecipientsListPositionBinding((ItemRecipient) rootView, itemRecipientRoot,
          itemRecipientSubtitle, itemRecipientTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
