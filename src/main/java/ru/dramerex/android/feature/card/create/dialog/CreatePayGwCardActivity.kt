/*
 * Shows an InterceptingWebView flow for adding a card from the url and rurl extras, with no fail
 * URL, and closes on completion, cancellation or web error. It never calls setResult, so every
 * exit leaves the default RESULT_CANCELED. Its launcher only uses startActivity, so the caller
 * learns nothing about the outcome.
 */
package ru.dramerex.android.feature.card.create.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.v2.core.ui.widgets.InterceptingWebView

class CreatePayGwCardActivity : AppCompatActivity(), InterceptingWebView.Callback {
    private var url: String? = null
    private var returnUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_paygw_card)
        url = intent.getStringExtra(
            "url"
        )
        returnUrl = intent.getStringExtra(
            "rurl"
        )

        findViewById<InterceptingWebView>(R.id.web_view)?.let {
            it.setCallback(this)
            showProgress()
            // Both extras must be non-null or !! throws; a null AddCardUrls passed to
            // startActivity causes exactly that.
            it.startFlow(url!!, returnUrl!!)
        }
    }

    private fun showProgress() {
        // runCatching ignores a layout without progress_view.
        runCatching { findViewById<View>(R.id.progress_view)!!.visibility = View.VISIBLE }
    }

    private fun hideProgress() {
        runCatching { findViewById<View>(R.id.progress_view)!!.visibility = View.GONE }
    }

    /**
     * All three outcomes just finish, so success and failure look the same to the caller.
     */
    override fun onFlowCompleted(completionUrl: String) {
        finish()
    }

    override fun onFlowCancelled(cancellationUrl: String) {
        finish()
    }

    override fun onWebError(errorCode: Int, description: String, failingUrl: String) {
        finish()
    }

    /**
     * The progress view stays visible until the web view reports its initial page loaded.
     */
    override fun onInitialPageLoaded() {
        hideProgress()
    }

    companion object {
        fun startActivity(context: FragmentActivity, webUrls: AddCardUrls?) {
            context.startActivity(
                Intent(
                    context,
                    CreatePayGwCardActivity::class.java
                )
                    .putExtra(
                        "url",
                        webUrls?.url
                    )
                    .putExtra(
                        "rurl",
                        webUrls?.returnUrl
                    ))
        }
    }
}
