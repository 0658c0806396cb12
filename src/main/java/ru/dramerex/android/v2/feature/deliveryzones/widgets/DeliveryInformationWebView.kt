/*
 * Shows the delivery information web page. Links inside the page that point at the delivery zones
 * are not followed in the page: they call onDeliveryZoneClicked, so the screen can open the zones
 * map instead. Every other link loads in the same view.
 */
package ru.dramerex.android.v2.feature.deliveryzones.widgets

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun DeliveryInformationWebView(
    modifier: Modifier = Modifier,
    url: String,
    onDeliveryZoneClicked: () -> Unit = {},
) {
    val onZoneClicked = rememberUpdatedState(onDeliveryZoneClicked)
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        val isZonesLink = request.url.toString().contains(ZONES_LINK_PART, ignoreCase = true)
                        if (isZonesLink) onZoneClicked.value()
                        return isZonesLink
                    }
                }
                loadUrl(url)
            }
        },
    )
}

/**
 * A link whose address contains this text leads to the delivery zones.
 */
private const val ZONES_LINK_PART = "zone"
