/*
 * Routes app launches to the dashboard, showing a splash video on cold starts. On a cold start it
 * builds a video player and waits for the network layer to initialize before creating
 * SplashScreenViewModel. It then recomposes once that model appears. When the model reports that
 * loading has finished, the UI is marked as shown and the launch intent is forwarded to
 * DashboardActivity. On a warm start it either forwards at once or, for a Sber login deeplink,
 * publishes the auth result to SberAuthResultBus and finishes.
 */
package ru.dramerex.android.v2.feature.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import dagger.hilt.android.AndroidEntryPoint

import jakarta.inject.Inject

import kotlinx.coroutines.launch

import ru.dramerex.android.core.android.application.AppProcessState
import ru.dramerex.android.core.di.network.NetworkInitializer
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.feature.auth.SberAuthResultBus

import sid.sdk.init.SID

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var deeplinkHelper: DeeplinkHelper

    /**
     * Compose state backs this, so setting it from the network-init callback recomposes
     * setContent. It stays null until that callback runs, which is why every use is null-safe.
     */
    var viewModel by mutableStateOf<SplashScreenViewModel?>(null)
        private set

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, SplashActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // On a warm start only the Sber login deeplink is handled here; everything else goes straight to the dashboard
        if (!AppProcessState.isColdStart) {
            val data = intent.data
            // A missing URI counts as not a Sber deeplink, so a plain warm relaunch is forwarded
            // with its extras and finishes before any UI is set.
            if (data == null || !deeplinkHelper.isSberLoginDeepLink(data)) {
                forwardToDashboard(intent)
                finish()
                return
            }
            // The auth result is read from the launching intent inside a coroutine, and finish()
            // runs only after publish returns.
            lifecycleScope.launch {
                val result = SID.Login.getIDAuthResult(intent)
                SberAuthResultBus.publish(result)
                finish()
            }
            return
        }

        val player = createExoPlayer(this)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                player.release()
            }
        })

        // The view model is created only inside this callback, so the onResume call here stands in
        // for the first activity resume, which happened while the model was still null.
        NetworkInitializer.init(lifecycleScope) {
            viewModel = ViewModelProvider(this)[SplashScreenViewModel::class.java]
            viewModel?.onResume()
        }

        setContent {
            val currentViewModel = viewModel

            currentViewModel?.let { model ->
                LaunchedEffect(model.state.isLoadingFinished) {
                    if (model.state.isLoadingFinished) {
                        AppProcessState.markUiShown()
                        showDashboard(intent)
                    }
                }
            }

            AppTheme {
                SplashScreen(
                    player = player,
                    onVideoFinished = {
                        viewModel?.onVideoFinished()
                    }
                )
                // Dismissing only hides the dialog, while the retry action also calls onResume
                // again, the same call a real resume makes.
                viewModel?.state?.error?.let { error ->
                    CfmWidgetErrorContent(
                        error,
                        "Повторить",
                        {
                            viewModel?.hideErrorDialog()
                        },
                        {
                            viewModel?.hideErrorDialog()
                            viewModel?.onResume()
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Before network init completes, the model is null and this is a no-op.
        viewModel?.onResume()
    }

    fun createExoPlayer(context: Context): ExoPlayer {
        val renderersFactory = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)
            .setMediaCodecSelector(MediaCodecSelector.DEFAULT)

        val dataSourceFactory = DefaultDataSource.Factory(context)
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)

        return ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        5000,
                        10000,
                        2000,
                        2000
                    )
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
            )
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .apply { playWhenReady = true }
    }

    fun showDashboard(intent: Intent) {
        // Writes into the activity's own launch intent before its extras are copied, so the
        // dashboard receives START_APP alongside the original extras.
        intent.putExtra("START_APP", true)
        forwardToDashboard(intent)
        finish()
    }

    private fun forwardToDashboard(intent: Intent) {
        val dashboardIntent = Intent(this, DashboardActivity::class.java)
            .setAction(intent.action)
            .setData(intent.data)
        // Null extras become an empty Bundle so putExtras always receives one. Action and data are
        // copied even when they are null.
        val extras = intent.extras ?: Bundle()
        startActivity(dashboardIntent.putExtras(extras))
    }
}
