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

public final class o3 implements DisposableEffectResult {
  public final WebViewHolder do__2;

  public final Function0 if__2;

  public final MutableState for_;

  public o3(WebViewHolder webViewHolder, Function0 onDispose,
                                 MutableState webViewState) {
        this.do__2 = webViewHolder;
        this.if__2 = onDispose;
        this.for_ = webViewState;
  }

  // Destroys the WebView, clears the holder's reference and runs the callback
  @Override
  public final void dispose() {
      // A null state value skips only the destroy step. The holder is still cleared before the
      // callback runs.
      WebView webView = (WebView) for_.getValue();

      if (webView != null) {
          webView.destroy();
      }

      do__2.webView = null;
      if__2.invoke();
  }
}
