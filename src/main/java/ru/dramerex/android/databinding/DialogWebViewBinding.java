/*
 * Binds the dialog_web_view layout, a FrameLayout root, to a WebView, a close ImageView and a
 * container field. bind looks up the web view and close button by id; the container is not looked
 * up but taken as the root itself, so webViewContainer and getRoot return the same object. A
 * missing web view or close button makes bind throw with that view's resource name.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class DialogWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView webViewCloseButton;

  @NonNull
  public final FrameLayout webViewContainer;

  private DialogWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull ImageView webViewCloseButton, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewCloseButton = webViewCloseButton;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the FrameLayout root that bind also uses
    // as the container.
    View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Only two lookups can break out here; the container step cannot fail because it does not
    // search by id.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_close_button;
      // Checked only after the web view was found, so when both are missing the error names the
      // web view.
      ImageView webViewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewCloseButton == null) {
        break missingId;
      }

      // The root layout itself serves as the web view container.
      FrameLayout webViewContainer = (FrameLayout) rootView;

      // rootView is cast twice to the same FrameLayout; a non-FrameLayout root throws
      // ClassCastException at the earlier container cast.
      return new DialogWebViewBinding((FrameLayout) rootView, webView, webViewCloseButton,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
