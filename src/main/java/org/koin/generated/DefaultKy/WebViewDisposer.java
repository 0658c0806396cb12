/*
 * Compose disposal handle that tears down a WebView when its effect leaves composition. It reads
 * the WebView from the shared state and destroys it if one exists. It then clears the holder's
 * field and runs the given callback.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class WebViewDisposer implements DisposableEffectResult {
  public final WebViewHolder holder;

  public final Function0 onDispose;

  public final MutableState webViewState;

  public WebViewDisposer(WebViewHolder webViewHolder, Function0 onDispose,
                           MutableState webViewState) {
        this.holder = webViewHolder;
        this.onDispose = onDispose;
        this.webViewState = webViewState;
  }

  // Destroys the WebView, clears the holder's reference and runs the callback
  @Override
  public final void dispose() {
      // A null state value skips only the destroy step. The holder is still cleared before the
      // callback runs.
      WebView webView = (WebView) webViewState.getValue();

      if (webView != null) {
          webView.destroy();
      }

      holder.webView = null;
      onDispose.invoke();
  }
}
