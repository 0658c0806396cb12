/*
 * Shows the staging test Compose screen inside the app theme, where going back finishes the
 * activity and a network error opens the network error screen. The activity registers itself with
 * the application singleton in onCreate and unregisters in onDestroy, so these two calls must stay
 * paired.
 */
package ru.dramerex.android.v2.feature.staging.test

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.error.connection.NetworkErrorActivity

@AndroidEntryPoint
class StagingTestActivity : Hilt_StagingTestActivity() {

    companion object {

        /**
         * Builds the intent and starts the activity at once, so the returned intent has already
         * been launched and starting it again would open a second copy.
         */
        fun startActivity(context: FragmentActivity): Intent {
            return Intent(context, StagingTestActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: StagingScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        DramerexApplication.self.subscribe(this)
        setContent {
            AppTheme {
                StagingTestScreen(
                    viewModel = viewModel,
                    callbacks = StagingScreenCallbacks(
                        onBackClicked = ::finish,
                        onShowErrorScreenClicked = ::showErrorScreen
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    fun showErrorScreen() {
        NetworkErrorActivity.Companion.startActivity(context = this)
    }
}
