/*
 * Holds typed references to the views of the activity_web layout: a LinearLayout root with a
 * button, an image, a toolbar and a WebView. Callers either call inflate, which builds the layout
 * and hands the tree to bind, or call bind directly on a tree they already have. bind resolves
 * every child before the constructor runs. Any instance it returns therefore has all four fields
 * filled, and the first absent view stops it with an exception naming that view.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button webButton;

  @NonNull
  public final ImageView webImage;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull Button webButton,
      @NonNull ImageView webImage, @NonNull Toolbar webToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webButton = webButton;
    this.webImage = webImage;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from any container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching, when
    // asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID it was
    // looking for. Only a run that finds all four views reaches the return. For example, if
    // web_button is found but web_image is not, the message names web_image and web_toolbar is
    // never checked.
    missingId: {
      id = R.id.web_button;
      Button webButton = ViewBindings.findChildViewById(rootView, id);
      if (webButton == null) {
        break missingId;
      }

      id = R.id.web_image;
      ImageView webImage = ViewBindings.findChildViewById(rootView, id);
      if (webImage == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, webButton, webImage, webToolbar,
          webView);
    }
    // Turns the numeric ID into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
