/*
 * Shows the network error screen, launched through the companion with an optional throwable that
 * travels as a bundle extra and is reported through the view model in onCreate. The shared
 * returnToSplashActivity flag, set at launch, decides whether retry reopens the splash screen.
 * Retry always finishes this activity and sends a refresh event. Back retries the request, and a
 * link opens the website in an installed browser.
 */
package ru.dramerex.android.v2.feature.error.connection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.splash.SplashActivity

@AndroidEntryPoint
class NetworkErrorActivity : Hilt_NetworkErrorActivity() {
    companion object {
        /**
         * Shared across launches, so the latest startActivity call decides it.
         */
        var returnToSplashActivity = false

        fun startActivity(context: ComponentActivity, throwable: Throwable? = null) {
            returnToSplashActivity = context is SplashActivity
            val intent = Intent(context, NetworkErrorActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (throwable != null) {
                intent.putExtra("error_bundle", throwable.toErrorBundle())
            }
            context.startActivity(intent)
        }

        fun startActivity(activity: Activity, throwable: Throwable?) {
            // This overload never returns to splash, whatever the caller is.
            returnToSplashActivity = false

            val intent = Intent(activity, NetworkErrorActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            if (throwable != null) {
                intent.putExtra("error_bundle", throwable.toErrorBundle())
            }
            activity.startActivity(intent)
        }
    }

    private val viewModel: NetworkErrorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val errorBundle = intent.getBundleExtra("error_bundle")
        val errorType = errorBundle?.getString("type")
        val errorMessage = errorBundle?.getString("message")
        val errorStacktrace = errorBundle?.getString("stacktrace")
        // getLong gives 0 for a missing key, so only an absent bundle yields null.
        val errorTimestamp = errorBundle?.getLong("timestamp")

        viewModel.logToSentry(errorType, errorMessage, errorStacktrace, errorTimestamp)

        // Back never closes the screen; it retries the request through the view model.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.sendRequest()
            }
        })

        setContent {
            AppTheme {
                NetworkErrorScreen(
                    viewModel = viewModel,
                    onFinishFeature = {
                        finish()
                        if (returnToSplashActivity) {
                            // CLEAR_TOP returns to an existing splash instance instead of adding
                            // another.
                            startActivity(SplashActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        }
                        DramerexApplication.self.sendEvent(ForceRefreshScreenEvent)
                    },
                    onOpenSite = {
                        openWebsite()
                    }
                )
            }
        }
    }

    private fun openWebsite() {
        // runCatching swallows failures such as no activity handling the intent, so a failed open
        // does nothing.
        runCatching {
            val uri = Uri.parse("https://website.example/")
            // Uses the first installed entry in BrowserApp order; with none, the plain view intent
            // lets the system choose a handler.
            val browserIntent = BrowserUtils.getAvailableBrowsers(this).firstOrNull()?.let { browser ->
                Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(browser.packageName)
                }
            } ?: Intent(Intent.ACTION_VIEW, uri)

            startActivity(browserIntent)
        }
    }
}
