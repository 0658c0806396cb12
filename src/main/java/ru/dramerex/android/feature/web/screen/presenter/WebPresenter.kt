/*
 * Drives the web screen from an injected WebViewModel. When the view is created, it sends the view
 * the title, type, URL, scale and the optional button and image. For the Game type it logs an
 * analytics event and forwards pause and resume to the page as script calls. It hands itself to
 * JsObject as the exit-game listener, and both game exit and button taps are routed through the
 * router.
 */
package ru.dramerex.android.feature.web.screen.presenter

import android.content.Intent
import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.web.screen.model.JsObject
import ru.dramerex.android.feature.web.screen.model.OnExitGameListener
import ru.dramerex.android.feature.web.screen.model.WebViewButtonModel
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.feature.web.screen.model.WebViewType
import ru.dramerex.android.feature.web.screen.router.WebRouter
import ru.dramerex.android.feature.web.screen.view.WebView
import ru.dramerex.android.v2.core.analytics.AnalyticsActions

class WebPresenter @Inject constructor(
    private val model: WebViewModel,
    private val analytics: AnalyticsActions
) : BaseRoutingPresenter<WebView, WebRouter>(),
    OnExitGameListener {

    /**
     * Created in onViewCreated before setWebViewType receives it, so it must not be read earlier.
     */
    private lateinit var jsObject: JsObject

    override fun onViewCreated() {
        super.onViewCreated()
        jsObject = JsObject(this)
        view.setToolbarTitle(model.title)
        // The type is applied before populateWebView loads the URL, so a game's script interface
        // and navigation rule are in place for the first page.
        view.setWebViewType(model.type, jsObject)
        view.populateWebView(model.url, model.scale)
        model.buttonModel?.let { view.populateButton(it) }
        // An id of 0 is skipped just like null, so the image stays hidden.
        model.imageId?.let { if (it != 0) view.populateImage(it) }

        if (model.type == WebViewType.Game) {
            analytics.trackViewGame()
        }
    }

    fun onButtonClicked(intent: Intent) {
        router.showScreen(intent)
    }

    override fun onPause() {
        super.onPause()
        if (model.type == WebViewType.Game) {
            view.postMessage("OnBlur()")
        }
    }

    override fun onResume() {
        super.onResume()
        if (model.type == WebViewType.Game) {
            view.postMessage("OnResume()")
        }
    }

    override fun onExitGame() {
        router.finish()
    }
}
