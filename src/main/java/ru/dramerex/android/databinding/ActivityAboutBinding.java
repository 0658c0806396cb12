/*
 * Inflates the activity_about layout and holds typed references to its LinearLayout root and six
 * child views: two text views, a RecyclerView, a Toolbar and two image views. Both inflate()
 * overloads end in bind(), which finds each child by ID in a fixed order and builds the binding
 * only if all six exist. If any view is absent, bind() stops at the first one missing and throws a
 * NullPointerException naming that resource.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutAppVersion;

  @NonNull
  public final RecyclerView aboutRecyclerView;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final ImageView aboutUmojoLogo;

  @NonNull
  public final ImageView cfmLogo;

  @NonNull
  public final TextView cfmName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutAppVersion,
      @NonNull RecyclerView aboutRecyclerView, @NonNull Toolbar aboutToolbar,
      @NonNull ImageView aboutUmojoLogo, @NonNull ImageView cfmLogo, @NonNull TextView cfmName) {
    this.rootView = rootView;
    this.aboutAppVersion = aboutAppVersion;
    this.aboutRecyclerView = aboutRecyclerView;
    this.aboutToolbar = aboutToolbar;
    this.aboutUmojoLogo = aboutUmojoLogo;
    this.cfmLogo = cfmLogo;
    this.cfmName = cfmName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so both paths end in
    // the same bind() call. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error code with id still set. If both the toolbar and a logo are missing, for
    // example, only about_toolbar is reported because it is checked first.
    missingId: {
      id = R.id.about_app_version;
      TextView aboutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppVersion == null) {
        break missingId;
      }

      id = R.id.about_recycler_view;
      RecyclerView aboutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aboutRecyclerView == null) {
        break missingId;
      }

      id = R.id.about_toolbar;
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.about_umojo_logo;
      ImageView aboutUmojoLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutUmojoLogo == null) {
        break missingId;
      }

      id = R.id.cfmLogo;
      ImageView cfmLogo = ViewBindings.findChildViewById(rootView, id);
      if (cfmLogo == null) {
        break missingId;
      }

      id = R.id.cfmName;
      TextView cfmName = ViewBindings.findChildViewById(rootView, id);
      if (cfmName == null) {
        break missingId;
      }

      // The root passed to bind() must really be a LinearLayout; any other view type makes this
      // cast throw ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutAppVersion, aboutRecyclerView,
          aboutToolbar, aboutUmojoLogo, cfmLogo, cfmName);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. The ID
    // comes from the layout's own lookups, so it should resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
