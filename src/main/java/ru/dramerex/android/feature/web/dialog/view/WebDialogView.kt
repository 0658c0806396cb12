/*
 * Binds the dialog layout, which holds a web view with JavaScript enabled, a close button and an
 * outer container. Both the button and the container forward clicks to the presenter's close
 * handler. The presenter calls showUrl once the view exists, which loads the page and paints the
 * web view with the app background color.
 */
package ru.dramerex.android.feature.web.dialog.view

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.webkit.WebViewFeature
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.web.dialog.presenter.WebDialogPresenter

class WebDialogView @Inject constructor(
    private val wrapper: ResourcesWrapper,
    private val resourcesWrapper: ResourcesWrapper,
) : BaseView<WebDialogPresenter>() {

    private val webView: WebView by bind(R.id.web_view)
    private val button: ImageView by bind(R.id.web_view_close_button)
    private val container: View by bind(R.id.web_view_container)
    private var nightMode: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBinded(rootView: View, presenter: WebDialogPresenter) {
        super.onViewBinded(rootView, presenter)

        webView.settings.javaScriptEnabled = true

        button.setOnClickListener { presenter.onCloseButtonClicked() }
        container.setOnClickListener { presenter.onCloseButtonClicked() }

        // The night flag is only set when the WebView supports forced dark; otherwise it stays
        // false.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Masking uiMode keeps only the night bits, so a UI_MODE_NIGHT_YES value combined with
            // a device-type bit still matches YES. An undefined mode is treated as day.
            when (wrapper.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> nightMode = false
                Configuration.UI_MODE_NIGHT_YES -> nightMode = true
            }
        }
    }

    fun showUrl(url: String) {
        webView.loadUrl(url)
        // The background color is applied right after the load starts, so the area shows the app
        // background instead of the WebView default while the page renders.
        webView.setBackgroundColor(resourcesWrapper.getColor(R.color.activity_background))
    }
}
