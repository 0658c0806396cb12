/*
 * Binds the search input control layout. inflate builds R.layout.dgis_search_input_control and
 * passes the root to bind, which resolves the cancel image, text field and voice button by ID into
 * final fields. It returns them together with the LinearLayout root. No lookup is optional, and
 * the first missing child aborts with a NullPointerException.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisSearchInputControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButtonImageView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageButton voiceButtonImageButton;

  private DgisSearchInputControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButtonImageView, @NonNull EditText searchEditText,
      @NonNull ImageButton voiceButtonImageButton) {
    this.rootView = rootView;
    this.cancelButtonImageView = cancelButtonImageView;
    this.searchEditText = searchEditText;
    this.voiceButtonImageButton = voiceButtonImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisSearchInputControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisSearchInputControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but with the given parent keeps the parent's layout params
    // on the root. Attachment is deferred to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_search_input_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisSearchInputControlBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and reaches the error path with id still set
    // to the failed lookup. For example, if searchEditText is absent, the message ends with the
    // resource name of R.id.searchEditText in Android's package:id/name form.
    missingId: {
      id = R.id.cancelButtonImageView;
      ImageView cancelButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonImageView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.voiceButtonImageButton;
      ImageButton voiceButtonImageButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButtonImageButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DgisSearchInputControlBinding((LinearLayout) rootView, cancelButtonImageView,
          searchEditText, voiceButtonImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
