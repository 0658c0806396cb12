/*
 * Renders the web screen: a toolbar, an embedded browser, and an optional button and image. The
 * presenter calls it in a fixed order: setWebViewType, then populateWebView, so the game client
 * and script interface replace the defaults before the first load. Pages whose URL contains an
 * internal domain keep their own layout and get text and link styling after loading. All other
 * pages are fitted to the screen instead.
 */
package ru.dramerex.android.feature.web.screen.view

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.clicklistener.setOnSafeClickListener
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.view.setVisibility
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.web.screen.model.JsObject
import ru.dramerex.android.feature.web.screen.model.WebViewButtonModel
import ru.dramerex.android.feature.web.screen.model.WebViewType
import ru.dramerex.android.feature.web.screen.presenter.WebPresenter

class WebView @Inject constructor(
    private val wrapper: ResourcesWrapper,
    private val resourcesWrapper: ResourcesWrapper
) : BaseView<WebPresenter>() {

    private val toolbar by bind<Toolbar>(R.id.web_toolbar)
    private val webView by bind<android.webkit.WebView>(R.id.web_view)
    private val button by bind<Button>(R.id.web_button)
    private val image by bind<ImageView>(R.id.web_image)

    /**
     * A URL counts as internal when its lowercased text contains any of these entries anywhere in
     * the URL, not only in the host.
     */
    private val internalMdDomains = listOf("studio.example", "cafe.example")
    /**
     * Only updated when the FORCE_DARK feature is supported, so otherwise it stays false and
     * internal pages get black text.
     */
    private var nightMode = false

    override fun onViewBinded(rootView: View, presenter: WebPresenter) {
        super.onViewBinded(rootView, presenter)
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // The night bits of uiMode select the mode; an undefined mode is treated the same as
            // day.
            when (wrapper.getConfiguration().uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_UNDEFINED,
                Configuration.UI_MODE_NIGHT_NO -> {
                    nightMode = false
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    nightMode = true
                }
            }
            // Automatic darkening is turned off, and in night mode the text colour is set by
            // applyNightModeStyles instead.
            WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
        }

        // Pads the root by the status bar height on top and the navigation bar height at the
        // bottom, keeping the existing side padding. It returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.setPadding(
                view.paddingLeft,
                statusBarInsets.top,
                view.paddingRight,
                navigationBarInsets
            )
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background))
            insets
        }

        // This client only styles finished pages; for the Game type, setWebViewType replaces it,
        // so game pages are never styled.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                if (url != null) {
                    applyNightModeStyles(view, url)
                }
            }
        }
    }

    fun setToolbarTitle(title: String?) {
        if (title == null) {
            toolbar.visibility = View.GONE
        } else {
            toolbar.visibility = View.VISIBLE
            toolbar.title = title
        }
        // Scripts are enabled here as well as in initWebView, so they are on whichever of the two
        // runs.
        webView.settings.javaScriptEnabled = true
    }

    fun populateWebView(url: String, scale: Int?) = with(webView) {
        initWebView(url)
        // The header is sent only with this initial request, not with later navigations made by
        // the page.
        val extraHeaders: MutableMap<String, String> = hashMapOf("App-View" to "webview")
        // Passing true also deletes cached disk files, so the page is always fetched fresh.
        clearCache(true)
        loadUrl(url, extraHeaders)
        // This runs after initWebView, so a non-null scale overrides the initial scale of 1 that
        // external pages get; null keeps that value.
        scale?.let { setInitialScale(scale) }
        setBackgroundColor(resourcesWrapper.getColor(R.color.activity_background))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        // Internal pages keep their own layout; external ones are fitted to the screen
        if (internalMdDomains.any { url.lowercase().contains(it) }) {
            webView.settings.javaScriptEnabled = true
        } else {
            with(webView.settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            // An initial scale of 1 percent starts the page zoomed out as far as the overview mode
            // allows, so it fits the screen width.
            webView.setInitialScale(1)
        }

        // The toolbar's navigation icon hands back navigation to the presenter.
        toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }
    }

    private fun applyNightModeStyles(view: android.webkit.WebView?, url: String) {
        // Returns early for external pages, so only internal domains get the injected text colour
        // and link rule.
        if (internalMdDomains.all {
                !url.lowercase().contains(it)
            }
        ) {
            return
        }

        // For example, with nightMode true the body text is set to white; with it false, black.
        val color = if (nightMode) "white" else "black"
        view?.evaluateJavascript("document.body.style.color = \"$color\";") {}
        // The injected style element uses important, so the link colour wins over the page's own
        // link rules.
        val css = "\n            var css = 'a { color: #E1523E !important; }'; \n            var style = document.createElement('style'); \n            style.innerHTML = css; \n            document.head.appendChild(style);\n            "
        view?.evaluateJavascript(css, null)
    }

    fun populateButton(model: WebViewButtonModel) {
        // Visibility follows the model, but the text and click handler are set even when the
        // button is hidden.
        button.setVisibility(model.isVisible)
        button.text = model.text
        button.setOnSafeClickListener {
            presenter.onButtonClicked(model.intent)
        }
    }

    fun populateImage(imageId: Int) {
        // Shown only when called; the presenter skips null and 0 ids, so otherwise the image keeps
        // its layout visibility.
        image.visibility = View.VISIBLE
        image.setImageResource(imageId)
    }

    fun setWebViewType(type: WebViewType, jsObject: JsObject) {
        when (type) {
            WebViewType.Game -> {
                toolbar.visibility = View.GONE
                removeHorizontalMargins()
                // Exposes jsObject to page scripts under this name; it takes effect for the load
                // that populateWebView starts afterwards.
                webView.addJavascriptInterface(jsObject, "Dramerex")
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: android.webkit.WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Returning true cancels every navigation started by the page, so a game
                        // stays on its URL; loadUrl calls from the app don't pass through here.
                        return true
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun removeHorizontalMargins() {
        // The cast requires the WebView's parent to use margin layout params. Only the side
        // margins are zeroed, so the game uses the full width.
        val params = webView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, params.topMargin, 0, params.bottomMargin)
        webView.layoutParams = params
    }

    fun postMessage(javascriptCode: String) {
        // The script's result is ignored; this is used for the game's pause and resume calls.
        webView.evaluateJavascript(javascriptCode) {}
    }

}
