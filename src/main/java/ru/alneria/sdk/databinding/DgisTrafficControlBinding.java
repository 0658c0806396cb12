/*
 * Binds the traffic control: a FrameLayout root holding a button, a circle view, a progress bar
 * and a text label. inflate builds R.layout.dgis_traffic_control and delegates to bind, which
 * fills the fields and returns the binding. Unlike the other bindings here, the root is also
 * exposed as dgisTrafficControl, so the same FrameLayout is held twice. A missing child ends
 * binding with a NullPointerException naming its resource.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

public final class DgisTrafficControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout dgisTrafficControl;

  @NonNull
  public final ImageButton dgisTrafficControlButton;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View dgisTrafficControlCircle;

  @NonNull
  public final ProgressBar dgisTrafficControlLoadingIndicator;

  @NonNull
  public final TextView dgisTrafficControlText;

  private DgisTrafficControlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dgisTrafficControl, @NonNull ImageButton dgisTrafficControlButton,
      @NonNull View dgisTrafficControlCircle,
      @NonNull ProgressBar dgisTrafficControlLoadingIndicator,
      @NonNull TextView dgisTrafficControlText) {
    this.rootView = rootView;
    this.dgisTrafficControl = dgisTrafficControl;
    this.dgisTrafficControlButton = dgisTrafficControlButton;
    this.dgisTrafficControlCircle = dgisTrafficControlCircle;
    this.dgisTrafficControlLoadingIndicator = dgisTrafficControlLoadingIndicator;
    this.dgisTrafficControlText = dgisTrafficControlText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgisTrafficControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisTrafficControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. The root is attached only through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_traffic_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisTrafficControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than by findChildViewById, which searches only the root's
      // descendants and skips the root itself. This cast throws ClassCastException if the view
      // passed in is not a FrameLayout.
      FrameLayout dgisTrafficControl = (FrameLayout) rootView;

      id = R.id.dgisTrafficControlButton;
      ImageButton dgisTrafficControlButton = ViewBindings.findChildViewById(rootView, id);
      if (dgisTrafficControlButton == null) {
        break missingId;
      }

      id = R.id.dgisTrafficControlCircle;
      View dgisTrafficControlCircle = ViewBindings.findChildViewById(rootView, id);
      if (dgisTrafficControlCircle == null) {
        break missingId;
      }

      id = R.id.dgisTrafficControlLoadingIndicator;
      ProgressBar dgisTrafficControlLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dgisTrafficControlLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.dgisTrafficControlText;
      TextView dgisTrafficControlText = ViewBindings.findChildViewById(rootView, id);
      if (dgisTrafficControlText == null) {
        break missingId;
      }

      return new DgisTrafficControlBinding((FrameLayout) rootView, dgisTrafficControl,
          dgisTrafficControlButton, dgisTrafficControlCircle, dgisTrafficControlLoadingIndicator,
          dgisTrafficControlText);
    }
    // id still holds the ID of the lookup that returned null. For example, it is
    // R.id.dgisTrafficControlCircle if the button was found but the circle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
