/*
 * Hosts the "about the loyalty programme" list: five rows that open the programme's web pages and
 * the club points screen.
 */
package ru.dramerex.android.v2.feature.loyalty.about

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class LoyaltyAboutActivity : Hilt_LoyaltyAboutActivity() {

    private val viewModel by viewModels<LoyaltyAboutViewModel>()

    companion object {
        fun startActivity(context: FragmentActivity) {
            context.startActivity(Intent(context, LoyaltyAboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                LoyaltyAboutScreen(viewModel)
            }
        }
    }
}
