/*
 * Wraps the item_new_selectable_item layout, whose root is an AddEntityItem, and exposes its two
 * LinearLayout children and the root itself as typed fields. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each child by id and builds the holder only once all of them are found.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.order.create.recyclerview.item.newitem.AddEntityItem;

public final class ItemNewSelectableItemBinding implements ViewBinding {
  @NonNull
  private final AddEntityItem rootView;

  @NonNull
  public final LinearLayout addEntityCard;

  @NonNull
  public final AddEntityItem addEntityContainer;

  @NonNull
  public final LinearLayout addEntityRecipient;

  private ItemNewSelectableItemBinding(@NonNull AddEntityItem rootView,
      @NonNull LinearLayout addEntityCard, @NonNull AddEntityItem addEntityContainer,
      @NonNull LinearLayout addEntityRecipient) {
    this.rootView = rootView;
    this.addEntityCard = addEntityCard;
    this.addEntityContainer = addEntityContainer;
    this.addEntityRecipient = addEntityRecipient;
  }

  @Override
  @NonNull
  public AddEntityItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-made layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own root view, which is
    // what bind casts. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_new_selectable_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSelectableItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_entity_card;
      LinearLayout addEntityCard = ViewBindings.findChildViewById(rootView, id);
      if (addEntityCard == null) {
        break missingId;
      }

      // This is a cast, not a lookup. If the layout root is not an AddEntityItem, it throws
      // ClassCastException rather than the missing-view error.
      AddEntityItem addEntityContainer = (AddEntityItem) rootView;

      id = R.id.add_entity_recipient;
      LinearLayout addEntityRecipient = ViewBindings.findChildViewById(rootView, id);
      if (addEntityRecipient == null) {
        break missingId;
      }

      return new ItemNewSelectableItemBinding((AddEntityItem) rootView, addEntityCard,
          addEntityContainer, addEntityRecipient);
    }
    // id still holds the last id tried. If add_entity_card is found but add_entity_recipient is
    // not, the message names add_entity_recipient in its package-qualified form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
