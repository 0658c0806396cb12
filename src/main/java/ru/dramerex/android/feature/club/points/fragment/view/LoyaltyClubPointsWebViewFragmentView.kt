/*
 * The web page of one loyalty points tab: populateWebView loads the page, with scripts on, over
 * the app background colour.
 */
package ru.dramerex.android.feature.club.points.fragment.view

import android.annotation.SuppressLint
import android.webkit.WebView
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.club.points.fragment.presenter.LoyaltyClubPointsWebViewFragmentPresenter

class LoyaltyClubPointsWebViewFragmentView @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) : BaseView<LoyaltyClubPointsWebViewFragmentPresenter>() {

    private val webView: WebView by bind(R.id.fragment_loyalty_points_web_view)

    @SuppressLint("SetJavaScriptEnabled")
    fun populateWebView(url: String) {
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        webView.setBackgroundColor(resourcesWrapper.getColor(R.color.activity_background))
    }
}
