/*
 * Binds one suggest-or-search list item from R.layout.dgis_suggest_or_search_item_ltr, holding its
 * title, address and distance texts and its search icon. inflate builds the tree and delegates to
 * bind, which finds each child by ID under the ConstraintLayout root. bind fails with a
 * NullPointerException naming the first ID it cannot find. The fields carry the same names and
 * types as the Rtl binding, whose bind looks up the same IDs.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisSuggestOrSearchItemLtrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAddressView;

  @NonNull
  public final TextView itemDistanceView;

  @NonNull
  public final TextView itemTitleView;

  @NonNull
  public final ImageView searchIconImageView;

  private DgisSuggestOrSearchItemLtrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAddressView, @NonNull TextView itemDistanceView,
      @NonNull TextView itemTitleView, @NonNull ImageView searchIconImageView) {
    this.rootView = rootView;
    this.itemAddressView = itemAddressView;
    this.itemDistanceView = itemDistanceView;
    this.itemTitleView = itemTitleView;
    this.searchIconImageView = searchIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisSuggestOrSearchItemLtrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisSuggestOrSearchItemLtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root is added to it by hand when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dgis_suggest_or_search_item_ltr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisSuggestOrSearchItemLtrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run address, distance, title, icon, and id is overwritten before each one. The error
    // path therefore always names the first view that came back null.
    missingId: {
      id = R.id.itemAddressView;
      TextView itemAddressView = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressView == null) {
        break missingId;
      }

      id = R.id.itemDistanceView;
      TextView itemDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceView == null) {
        break missingId;
      }

      id = R.id.itemTitleView;
      TextView itemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleView == null) {
        break missingId;
      }

      id = R.id.searchIconImageView;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new DgisSuggestOrSearchItemLtrBinding((ConstraintLayout) rootView, itemAddressView,
          itemDistanceView, itemTitleView, searchIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
