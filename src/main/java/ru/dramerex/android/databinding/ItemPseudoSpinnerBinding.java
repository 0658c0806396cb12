/*
 * Wraps item_pseudo_spinner: a PseudoSpinnerItem root and its one TextView child. Both inflate
 * overloads lead to bind, which resolves the TextView by id. If it is found, bind casts the root
 * and builds the holder; otherwise it throws NullPointerException naming the id.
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
import ru.dramerex.android.feature.order.create.recyclerview.item.PseudoSpinnerItem;

public final class ItemPseudoSpinnerBinding implements ViewBinding {
  @NonNull
  private final PseudoSpinnerItem rootView;

  /**
   * Non-null once bind succeeds, because bind throws rather than storing null.
   */
  @NonNull
  public final TextView itemPseudoSpinnerTextView;

  private ItemPseudoSpinnerBinding(@NonNull PseudoSpinnerItem rootView,
      @NonNull TextView itemPseudoSpinnerTextView) {
    this.rootView = rootView;
    this.itemPseudoSpinnerTextView = itemPseudoSpinnerTextView;
  }

  @Override
  @NonNull
  public PseudoSpinnerItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPseudoSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPseudoSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the PseudoSpinnerItem itself and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_pseudo_spinner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPseudoSpinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_pseudo_spinner_text_view;
      TextView itemPseudoSpinnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPseudoSpinnerTextView == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a missing TextView is reported before any
      // type mismatch of the root.
      return new ItemPseudoSpinnerBinding((PseudoSpinnerItem) rootView,
          itemPseudoSpinnerTextView);
    }
    // The message carries the full resource name from getResourceName, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
