/*
 * Inflates the activity_add_to_order layout and exposes its LinearLayout root and the single
 * ComposeView inside it. Both inflate() overloads finish in bind(), which looks up the ComposeView
 * by ID. If the view is found, bind() wraps it with the root; if not, it throws a
 * NullPointerException naming the missing resource.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ActivityAddToOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView addToOrderComposeView;

  private ActivityAddToOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView addToOrderComposeView) {
    this.rootView = rootView;
    this.addToOrderComposeView = addToOrderComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddToOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddToOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added to parent afterwards, so both inflate paths
    // share the same bind() call. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_to_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddToOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // With only one lookup, the break can only report add_to_order_compose_view. The label still
    // keeps the same layout as the multi-view bindings.
    missingId: {
      id = R.id.add_to_order_compose_view;
      ComposeView addToOrderComposeView = ViewBindings.findChildViewById(rootView, id);
      if (addToOrderComposeView == null) {
        break missingId;
      }

      // The root cast needs the inflated layout's top view to be a LinearLayout; a view of another
      // type throws ClassCastException here.
      return new ActivityAddToOrderBinding((LinearLayout) rootView, addToOrderComposeView);
    }
    // Reached only when the ComposeView lookup returned null. id still holds that lookup's ID,
    // which is turned into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
