/*
 * Shows a Compose invite-a-friend loyalty screen and turns its callbacks into activity actions.
 * The screen's callbacks close the activity, share a code as plain text through the system
 * chooser, or open referral rules in WebActivity. Hilt injects the web model factory, and
 * viewModels() supplies the screen's view model.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class LoyaltyInviteFriendActivity : Hilt_LoyaltyInviteFriendActivity() {
    @Inject
    lateinit var webViewModelFactory: WebViewModelFactory

    /**
     * Created lazily on first access and kept by the activity across configuration changes.
     */
    private val viewModel: LoyaltyInviteFriendViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // The lambdas are positional, so their order must match the screen's parameters:
                // back, share, rules.
                LoyaltyInviteFriendScreen(
                    viewModel,
                    { onBackClicked() },
                    { shareCode(it) },
                    { showReferralRules() },
                )
            }
        }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun shareCode(code: String) {
        // runCatching swallows any failure, such as no activity handling the chooser, so a failed
        // share does nothing visible.
        runCatching {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, code)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, "Поделиться")
            startActivity(shareIntent)
        }
    }

    fun showReferralRules() {
        // Runs only from a user click, after Hilt has filled the lateinit factory in onCreate.
        val model = webViewModelFactory.createReferralRulesWebModel()
        showWebView(model)
    }

    fun showWebView(model: WebViewModel) {
        WebActivity.startActivity(
            this@LoyaltyInviteFriendActivity,
            model,
        )
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun startActivity(context: FragmentActivity) {
            val intent = Intent(context, LoyaltyInviteFriendActivity::class.java)
            context.startActivity(intent)
        }
    }
}
