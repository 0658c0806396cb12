/*
 * Holds the WebView a composable created, so that it can be let go when the composable leaves.
 */
package org.koin.generated.DefaultKy;

import android.webkit.WebView;

public final class WebViewHolder {
    public WebView webView;
}
