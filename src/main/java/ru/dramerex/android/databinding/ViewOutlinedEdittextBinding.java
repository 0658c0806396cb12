/*
 * Binds the view_outlined_edittext layout: a LinearLayout root with a header TextView and an
 * EditText input. inflate builds the tree and passes it to bind, which finds both children by id,
 * header first and then input, and throws a NullPointerException naming the first one missing.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ViewOutlinedEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewOutlinedEdittextHeader;

  /**
   * The EditText is exposed directly, so reading or changing its text goes through this field on
   * the live view.
   */
  @NonNull
  public final EditText viewOutlinedEdittextInput;

  private ViewOutlinedEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewOutlinedEdittextHeader,
      @NonNull EditText viewOutlinedEdittextInput) {
    this.rootView = rootView;
    this.viewOutlinedEdittextHeader = viewOutlinedEdittextHeader;
    this.viewOutlinedEdittextInput = viewOutlinedEdittextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOutlinedEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOutlinedEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns the layout's root rather than parent; addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.view_outlined_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOutlinedEdittextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.view_outlined_edittext_header;
      TextView viewOutlinedEdittextHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewOutlinedEdittextHeader == null) {
        break missingId;
      }

      // Reached only after the header was found; if the input is missing, id now names the input
      // for the message.
      id = R.id.view_outlined_edittext_input;
      EditText viewOutlinedEdittextInput = ViewBindings.findChildViewById(rootView, id);
      if (viewOutlinedEdittextInput == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ViewOutlinedEdittextBinding((LinearLayout) rootView, viewOutlinedEdittextHeader,
          viewOutlinedEdittextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
