/*
 * Hosts an InterceptingWebView that runs a card-adding web flow from three URL extras (url, rurl,
 * furl) and turns its callbacks into an activity result. The companion builds the intent from an
 * AddCardUrls and can start the activity directly, start it for a result, or return the intent to
 * the caller. onCreate reads the extras, presets a fallback result, shows the progress view and
 * starts the flow. The first page load hides the progress view, and completion, cancellation or a
 * web error each set a result and finish.
 */
package ru.dramerex.android.feature.card.create.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.v2.core.ui.widgets.InterceptingWebView

class CreateConnPayGwCardActivity : AppCompatActivity(), InterceptingWebView.Callback {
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
        // The preset result -2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so a caller sees
        // it when the screen closes through the toolbar or back press before any flow callback
        // runs.
        setResult(-2)

        findViewById<InterceptingWebView>(R.id.web_view)?.let {
            it.setCallback(this)
            showProgress()
            // Requires the url and rurl extras to be non-null, otherwise !! throws; furl may stay
            // null.
            it.startFlow(url!!, returnUrl!!, failUrl)
        }

        // A missing toolbar is ignored; tapping the toolbar finishes with the preset -2 result.
        runCatching {
            findViewById<Toolbar>(R.id.web_toolbar)!!.setOnClickListener { finish() }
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
     * Errors report RESULT_CANCELED just like a user cancel, so callers cannot tell the two apart
     * by result code.
     */
    override fun onWebError(errorCode: Int, description: String, failingUrl: String) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onInitialPageLoaded() {
        hideProgress()
    }

    companion object {
        /**
         * No result reaches the caller here; a null webUrls puts null extras, which make onCreate
         * throw.
         */
        fun startActivity(context: FragmentActivity, webUrls: AddCardUrls?) {
            context.startActivity(
                Intent(
                    context,
                    CreateConnPayGwCardActivity::class.java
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
         * The caller's onActivityResult gets this requestCode with RESULT_OK, RESULT_CANCELED or
         * -2.
         */
        fun startActivityForResult(context: FragmentActivity, webUrls: AddCardUrls?, requestCode: Int) {
            context.startActivityForResult(
                Intent(
                    context,
                    CreateConnPayGwCardActivity::class.java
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

        fun createConnPayGwCardIntent(context: Context, webUrls: AddCardUrls?): Intent = Intent(
            context,
            CreateConnPayGwCardActivity::class.java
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
