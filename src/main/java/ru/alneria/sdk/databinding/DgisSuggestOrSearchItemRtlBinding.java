/*
 * Binds the right-to-left variant of the suggest-or-search item, inflated from
 * R.layout.dgis_suggest_or_search_item_rtl. The fields and lookup IDs match the Ltr binding
 * exactly, so code that fills the title, address, distance and icon works the same way on either;
 * only the layout resource differs. bind resolves the four children under the ConstraintLayout
 * root. It throws a NullPointerException naming the first one not found.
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

public final class DgisSuggestOrSearchItemRtlBinding implements ViewBinding {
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

  private DgisSuggestOrSearchItemRtlBinding(@NonNull ConstraintLayout rootView,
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
  public static DgisSuggestOrSearchItemRtlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisSuggestOrSearchItemRtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater only uses parent for layout params. The
    // attach happens through addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dgis_suggest_or_search_item_rtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisSuggestOrSearchItemRtlBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the shared error path with id holding that
    // view's ID. Reaching the constructor means all four views were found.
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

      return new DgisSuggestOrSearchItemRtlBinding((ConstraintLayout) rootView, itemAddressView,
          itemDistanceView, itemTitleView, searchIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
