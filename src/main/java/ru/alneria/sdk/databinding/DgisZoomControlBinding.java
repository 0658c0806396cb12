/*
 * Binds the zoom control. inflate builds R.layout.dgis_zoom_control, and bind finds the zoom-in
 * and zoom-out buttons under its LinearLayout root. Both buttons are required, and a missing one
 * stops binding with a NullPointerException naming its resource.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisZoomControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dgisZoomIn;

  @NonNull
  public final ImageButton dgisZoomOut;

  private DgisZoomControlBinding(@NonNull LinearLayout rootView, @NonNull ImageButton dgisZoomIn,
      @NonNull ImageButton dgisZoomOut) {
    this.rootView = rootView;
    this.dgisZoomIn = dgisZoomIn;
    this.dgisZoomOut = dgisZoomOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisZoomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisZoomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dgis_zoom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisZoomControlBinding bind(@NonNull View rootView) {
    int id;
    // Zoom-in is looked up first, so if both buttons are missing the error names
    // R.id.dgis_zoom_in.
    missingId: {
      id = R.id.dgis_zoom_in;
      ImageButton dgisZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (dgisZoomIn == null) {
        break missingId;
      }

      id = R.id.dgis_zoom_out;
      ImageButton dgisZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (dgisZoomOut == null) {
        break missingId;
      }

      // Casting requires the root view to be a LinearLayout.
      return new DgisZoomControlBinding((LinearLayout) rootView, dgisZoomIn, dgisZoomOut);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
