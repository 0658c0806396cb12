/*
 * Binds the item_sub_subheader layout, whose root is a SubSubHeaderItem, to its one required
 * TextView. Inflate builds the tree and calls bind, which finds the text view by id and returns
 * the binding or throws naming the missing id.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader.SubSubHeaderItem;

public final class ItemSubSubheaderBinding implements ViewBinding {
  @NonNull
  private final SubSubHeaderItem rootView;

  @NonNull
  public final TextView itemSubSubheaderTextView;

  private ItemSubSubheaderBinding(@NonNull SubSubHeaderItem rootView,
      @NonNull TextView itemSubSubheaderTextView) {
    this.rootView = rootView;
    this.itemSubSubheaderTextView = itemSubSubheaderTextView;
  }

  @Override
  @NonNull
  public SubSubHeaderItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the item itself as the returned view, so bind can cast
    // it.
    View root = inflater.inflate(R.layout.item_sub_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubSubheaderBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // With a single child, id can only ever name item_sub_subheader_text_view when the exception
      // is thrown.
      id = R.id.item_sub_subheader_text_view;
      TextView itemSubSubheaderTextView = ViewBindings.findChildViewById(rootView, R.id.item_sub_subheader_text_view);
      if (itemSubSubheaderTextView == null) {
        break missingId;
      }

      // Both the lookup and the root cast must succeed; a root of another type throws
      // ClassCastException.
      return new ItemSubSubheaderBinding((SubSubHeaderItem) rootView, itemSubSubheaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
