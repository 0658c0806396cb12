/*
 * Binds R.layout.fragment_loyalty_points_webview, whose LinearLayout root contains a single
 * required WebView. With only one child there is no labeled block: bind looks the WebView up once
 * and either throws naming its id or returns the binding.
 */
package ru.dramerex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dramerex.android.R;

public final class FragmentLoyaltyPointsWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView fragmentLoyaltyPointsWebView;

  private FragmentLoyaltyPointsWebviewBinding(@NonNull final LinearLayout rootView,
      @NonNull final WebView fragmentLoyaltyPointsWebView) {
    this.rootView = rootView;
    this.fragmentLoyaltyPointsWebView = fragmentLoyaltyPointsWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyPointsWebviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyPointsWebviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root when requested, so a
    // null parent with attachToParent true throws.
    final View root = inflater.inflate(R.layout.fragment_loyalty_points_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyPointsWebviewBinding bind(@NonNull final View rootView) {
    // This can be final because only one id is ever checked.
    final int id = R.id.fragment_loyalty_points_web_view;
    final WebView fragmentLoyaltyPointsWebView = ViewBindings.findChildViewById(rootView, id);
    if (fragmentLoyaltyPointsWebView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentLoyaltyPointsWebviewBinding((LinearLayout) rootView, fragmentLoyaltyPointsWebView);
  }
}
