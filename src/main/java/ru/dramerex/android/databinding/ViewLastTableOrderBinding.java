/*
 * Binds the view_last_table_order layout: a LinearLayout root with a RecyclerView and three text
 * views, one of them named as a repeat button. inflate creates the tree and hands it to bind,
 * which finds all four children by id before calling the private constructor, so a returned
 * binding always has every field set. A layout missing any of them makes bind throw a
 * NullPointerException with that id's resource name.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewLastTableOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dishRecyclerView;

  @NonNull
  public final TextView lastTableOrderDate;

  /**
   * Declared as a TextView, so whatever view carries this id in the layout must be a TextView or
   * bind fails on the cast.
   */
  @NonNull
  public final TextView lastTableOrderRepeatButton;

  @NonNull
  public final TextView lastTableOrderType;

  private ViewLastTableOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dishRecyclerView, @NonNull TextView lastTableOrderDate,
      @NonNull TextView lastTableOrderRepeatButton, @NonNull TextView lastTableOrderType) {
    this.rootView = rootView;
    this.dishRecyclerView = dishRecyclerView;
    this.lastTableOrderDate = lastTableOrderDate;
    this.lastTableOrderRepeatButton = lastTableOrderRepeatButton;
    this.lastTableOrderType = lastTableOrderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLastTableOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLastTableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_last_table_order, parent, false);
    // If true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLastTableOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each check stores its id before the lookup, so on a break id names the first of the four
    // views, in this order, that was not found.
    missingId: {
      id = R.id.dish_recycler_view;
      RecyclerView dishRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dishRecyclerView == null) {
        break missingId;
      }

      id = R.id.last_table_order_date;
      TextView lastTableOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (lastTableOrderDate == null) {
        break missingId;
      }

      id = R.id.last_table_order_repeat_button;
      TextView lastTableOrderRepeatButton = ViewBindings.findChildViewById(rootView, id);
      if (lastTableOrderRepeatButton == null) {
        break missingId;
      }

      id = R.id.last_table_order_type;
      TextView lastTableOrderType = ViewBindings.findChildViewById(rootView, id);
      if (lastTableOrderType == null) {
        break missingId;
      }

      return new ViewLastTableOrderBinding((LinearLayout) rootView, dishRecyclerView,
          lastTableOrderDate, lastTableOrderRepeatButton, lastTableOrderType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
