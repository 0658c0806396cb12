/*
 * Hosts the mailing settings screen; back closes it.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class MailingActivity : Hilt_MailingActivity() {

    /**
     * Created on first access through the Hilt factory of Hilt_MailingActivity and kept across
     * recreations, so the screen's start-up call can reach the same instance again.
     */
    private val viewModel by viewModels<MailingViewModel>()

    companion object {
        fun startActivity(context: Context) {
            // A bare intent, since the screen reads no extras.
            context.startActivity(Intent(context, MailingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Back from the screen finishes the activity.
                MailingScreen(
                    viewModel = viewModel,
                    onBackPressed = { finish() },
                )
            }
        }
    }
}
