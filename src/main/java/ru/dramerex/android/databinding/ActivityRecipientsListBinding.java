/*
 * Binds the recipients-list layout: a LinearLayout root with a LinearLayout for the empty state, a
 * ProgressView, a RecyclerView and a Toolbar. Both inflate paths end in bind. bind finds the four
 * children by id in that order and either returns a binding with all of them or throws, naming the
 * first id it could not find.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class ActivityRecipientsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked only for presence like the others; the binding sets no visibility on it or on any
   * other view.
   */
  @NonNull
  public final LinearLayout activityRecipientsEmptyListLayout;

  @NonNull
  public final ProgressView activityRecipientsListProgressView;

  @NonNull
  public final RecyclerView activityRecipientsListRecyclerView;

  @NonNull
  public final Toolbar activityRecipientsListToolbar;

  /**
   * Stores references that bind has already verified, so none of the fields can be null.
   */
  private ActivityRecipientsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRecipientsEmptyListLayout,
      @NonNull ProgressView activityRecipientsListProgressView,
      @NonNull RecyclerView activityRecipientsListRecyclerView,
      @NonNull Toolbar activityRecipientsListToolbar) {
    this.rootView = rootView;
    this.activityRecipientsEmptyListLayout = activityRecipientsEmptyListLayout;
    this.activityRecipientsListProgressView = activityRecipientsListProgressView;
    this.activityRecipientsListRecyclerView = activityRecipientsListRecyclerView;
    this.activityRecipientsListToolbar = activityRecipientsListToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attachment, if requested,
    // follows through addView.
    View root = inflater.inflate(R.layout.activity_recipients_list, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipientsListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here with id naming the missing view, skipping the constructor
    // call.
    missingId: {
      id = R.id.activity_recipients_empty_list_layout;
      LinearLayout activityRecipientsEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipientsEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.activity_recipients_list_progress_view;
      ProgressView activityRecipientsListProgressView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipientsListProgressView == null) {
        break missingId;
      }

      id = R.id.activity_recipients_list_recycler_view;
      RecyclerView activityRecipientsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipientsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_recipients_list_toolbar;
      Toolbar activityRecipientsListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityRecipientsListToolbar == null) {
        break missingId;
      }

      // Runs only when all four children were found; the root is cast to LinearLayout here, and a
      // root of another type throws ClassCastException.
      return new ActivityRecipientsListBinding((LinearLayout) rootView,
          activityRecipientsEmptyListLayout, activityRecipientsListProgressView,
          activityRecipientsListRecyclerView, activityRecipientsListToolbar);
    }
    // Converts the failing id to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
