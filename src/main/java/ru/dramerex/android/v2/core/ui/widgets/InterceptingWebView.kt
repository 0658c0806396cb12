/*
 * A WebView that runs a web flow, such as a bank's card-adding page, and watches where it goes:
 * reaching the return URL completes the flow, reaching the fail URL cancels it, and the page is not
 * loaded in either case. A main-frame load error ends it as a web error, and the end of the first
 * page load is reported once.
 */
package ru.dramerex.android.v2.core.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class InterceptingWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    interface Callback {
        fun onFlowCompleted(completionUrl: String)
        fun onFlowCancelled(cancellationUrl: String)
        fun onWebError(errorCode: Int, description: String, failingUrl: String)
        fun onInitialPageLoaded()
    }

    private var callback: Callback? = null
    private var returnUrl: String? = null
    private var failUrl: String? = null
    private var isInitialPageLoaded = false
    private var isFinished = false

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun startFlow(url: String, returnUrl: String, failUrl: String? = null) {
        this.returnUrl = returnUrl
        this.failUrl = failUrl
        isInitialPageLoaded = false
        isFinished = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = FlowClient()
        loadUrl(url)
    }

    /** Ends the flow when [url] is the return or the fail URL; true when it did. */
    private fun intercept(url: String): Boolean {
        if (isFinished) return true
        val returnUrl = returnUrl
        val failUrl = failUrl
        return when {
            returnUrl != null && url.startsWith(returnUrl) -> {
                isFinished = true
                callback?.onFlowCompleted(url)
                true
            }
            !failUrl.isNullOrEmpty() && url.startsWith(failUrl) -> {
                isFinished = true
                callback?.onFlowCancelled(url)
                true
            }
            else -> false
        }
    }

    private inner class FlowClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            intercept(request.url.toString())

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Redirects by the server reach here without shouldOverrideUrlLoading.
            if (intercept(url)) view.stopLoading() else super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (!isInitialPageLoaded && !isFinished) {
                isInitialPageLoaded = true
                callback?.onInitialPageLoaded()
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            if (!request.isForMainFrame || isFinished) return
            isFinished = true
            callback?.onWebError(error.errorCode, error.description.toString(), request.url.toString())
        }
    }
}
