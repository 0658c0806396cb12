/*
 * Binds the search screen: an EditText, an ImageView, a ProgressView and a RecyclerView under a
 * LinearLayout root. inflate creates R.layout.activity_search and always finishes in bind. bind
 * resolves the four children in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first absent id. Callers read the public final fields
 * directly and get the root from getRoot.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activitySearchEditText;

  @NonNull
  public final ImageView activitySearchEditTextCloseButton;

  @NonNull
  public final ProgressView activitySearchProgressView;

  @NonNull
  public final RecyclerView activitySearchRecyclerView;

  /**
   * Private, so instances come only from bind, after each of the four lookups returned non-null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activitySearchEditText,
      @NonNull ImageView activitySearchEditTextCloseButton,
      @NonNull ProgressView activitySearchProgressView,
      @NonNull RecyclerView activitySearchRecyclerView) {
    this.rootView = rootView;
    this.activitySearchEditText = activitySearchEditText;
    this.activitySearchEditTextCloseButton = activitySearchEditTextCloseButton;
    this.activitySearchProgressView = activitySearchProgressView;
    this.activitySearchRecyclerView = activitySearchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root comes back without a parent and
    // without layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Passing the parent lets it create matching layout parameters,
    // and the explicit addView then attaches. attachToParent true with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The order is edit text, close button, progress view, recycler view. If the progress view and
    // the recycler view are both missing, only the progress view's id appears in the message.
    missingId: {
      id = R.id.activity_search_edit_text;
      EditText activitySearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchEditText == null) {
        break missingId;
      }

      id = R.id.activity_search_edit_text_close_button;
      ImageView activitySearchEditTextCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchEditTextCloseButton == null) {
        break missingId;
      }

      id = R.id.activity_search_progress_view;
      ProgressView activitySearchProgressView = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchProgressView == null) {
        break missingId;
      }

      id = R.id.activity_search_recycler_view;
      RecyclerView activitySearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activitySearchRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all four
      // children were found.
      return new ActivitySearchBinding((LinearLayout) rootView, activitySearchEditText,
          activitySearchEditTextCloseButton, activitySearchProgressView,
          activitySearchRecyclerView);
    }
    // Only reached by a break with id holding the failed lookup. getResourceName expands it to
    // package:id/name and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
