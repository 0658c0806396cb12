/*
 * Holds typed references to the add_paygw_card layout: a LinearLayout root with a ProgressView, a
 * toolbar and an InterceptingWebView. Callers get an instance through inflate, which creates the
 * view tree and forwards it to bind, or through bind on an existing tree. bind checks each
 * required child in turn and creates the binding only once all are present. Otherwise it throws a
 * NullPointerException whose message gives the resource name of the first view it could not find.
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

public final class AddPaygwCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final InterceptingWebView webView;

  /**
   * Private, so the only way in is bind, which guarantees that no argument is null.
   */
  private AddPaygwCardBinding(@NonNull LinearLayout rootView, @NonNull ProgressView progressView,
      @NonNull Toolbar webToolbar, @NonNull InterceptingWebView webView) {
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
  public static AddPaygwCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaygwCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent is used only to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.add_paygw_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaygwCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that view's ID, skipping the
    // checks after it. With progress_view absent, for instance, the error names progress_view even
    // if the other two views are also missing.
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

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new AddPaygwCardBinding((LinearLayout) rootView, progressView, webToolbar, webView);
    }
    // Resolves the stored ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
