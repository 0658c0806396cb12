/*
 * Runs the same card-adding web flow in an InterceptingWebView activity, reading the url, rurl and
 * furl extras. It reports RESULT_OK on completion, RESULT_CANCELED on cancel or web error, and -2
 * if it closes any other way. It reuses the add_connpaygw_card layout and also pads its toolbar
 * below the status bar through a window insets listener. The companion offers three ways in: start
 * without a result, start for a result, or just build the intent for the caller to launch.
 */
package ru.dramerex.android.feature.card.create.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.v2.core.ui.widgets.InterceptingWebView

class CreateGpbGwCardActivity : AppCompatActivity(), InterceptingWebView.Callback {
    private var url: String? = null
    private var returnUrl: String? = null
    private var failUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_connpaygw_card)
        url = intent.getStringExtra(
            "url"
        )
        returnUrl = intent.getStringExtra(
            "rurl"
        )
        failUrl = intent.getStringExtra(
            "furl"
        )
        // This fallback code is returned when finish() happens without a flow callback, for
        // example through the toolbar tap.
        setResult(-2)

        findViewById<InterceptingWebView>(R.id.web_view)?.let {
            it.setCallback(this)
            showProgress()
            // Throws if the url or rurl extra is absent, which happens when the starter got a null
            // AddCardUrls.
            it.startFlow(url!!, returnUrl!!, failUrl)
        }

        runCatching {
            findViewById<Toolbar>(R.id.web_toolbar)!!.setOnClickListener { finish() }
        }
        // The toolbar's top padding becomes the status bar inset: a 63 px status bar gives 63 px
        // top padding, while left, right and bottom padding stay as set.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<Toolbar>(R.id.web_toolbar)!!) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            // The insets are returned unchanged, so they are not marked consumed.
            insets
        }
    }

    private fun showProgress() {
        runCatching { findViewById<View>(R.id.progress_view)!!.visibility = View.VISIBLE }
    }

    private fun hideProgress() {
        runCatching { findViewById<View>(R.id.progress_view)!!.visibility = View.GONE }
    }

    override fun onFlowCompleted(completionUrl: String) {
        setResult(RESULT_OK)
        finish()
    }

    override fun onFlowCancelled(cancellationUrl: String) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * A web error yields the same RESULT_CANCELED as a cancel.
     */
    override fun onWebError(errorCode: Int, description: String, failingUrl: String) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onInitialPageLoaded() {
        hideProgress()
    }

    companion object {
        fun startActivity(context: FragmentActivity, webUrls: AddCardUrls?) {
            context.startActivity(
                Intent(
                    context,
                    CreateGpbGwCardActivity::class.java
                )
                    .putExtra(
                        "url",
                        webUrls?.url
                    )
                    .putExtra(
                        "rurl",
                        webUrls?.returnUrl
                    )
                    .putExtra(
                        "furl",
                        webUrls?.failUrl
                    ))
        }

        /**
         * Result codes reach the caller together with this requestCode.
         */
        fun startActivityForResult(context: FragmentActivity, webUrls: AddCardUrls?, requestCode: Int) {
            context.startActivityForResult(
                Intent(
                    context,
                    CreateGpbGwCardActivity::class.java
                )
                    .putExtra(
                        "url",
                        webUrls?.url
                    )
                    .putExtra(
                        "rurl",
                        webUrls?.returnUrl
                    )
                    .putExtra(
                        "furl",
                        webUrls?.failUrl
                    ), requestCode
            )
        }

        /**
         * Builds the intent without launching it, for callers that start it themselves, such as
         * through an activity result launcher.
         */
        fun createGpbGwCardIntent(context: Context, webUrls: AddCardUrls?): Intent = Intent(
            context,
            CreateGpbGwCardActivity::class.java
        )
            .putExtra(
                "url",
                webUrls?.url
            )
            .putExtra(
                "rurl",
                webUrls?.returnUrl
            )
            .putExtra(
                "furl",
                webUrls?.failUrl
            )
    }
}
