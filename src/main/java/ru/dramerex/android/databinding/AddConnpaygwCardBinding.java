/*
 * Holds typed references to the add_connpaygw_card layout: a LinearLayout root with a
 * ProgressView, a toolbar and an InterceptingWebView. inflate builds the layout, optionally adds
 * it to a parent, and then passes it to bind. bind looks up each child in a fixed order and builds
 * the object only when all three are found. A missing child ends the call with a
 * NullPointerException that carries the view's resource name, so a layout edit that drops or
 * renames an ID fails here rather than later.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;
import ru.dramerex.android.core.android.view.progress.ProgressView;
import ru.dramerex.android.v2.core.ui.widgets.InterceptingWebView;

public final class AddConnpaygwCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final InterceptingWebView webView;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private AddConnpaygwCardBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressView progressView, @NonNull Toolbar webToolbar,
      @NonNull InterceptingWebView webView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddConnpaygwCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building the layout on its own, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddConnpaygwCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding the root to it happens in the
    // branch below.
    View root = inflater.inflate(R.layout.add_connpaygw_card, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddConnpaygwCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run as progress_view, then web_toolbar, then web_view, and the first null jumps out
    // with id naming it. If only web_view is missing, the first two lookups succeed and the error
    // reports web_view.
    missingId: {
      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      InterceptingWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AddConnpaygwCardBinding((LinearLayout) rootView, progressView, webToolbar,
          webView);
    }
    // Runs only after a break, so id is always the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
