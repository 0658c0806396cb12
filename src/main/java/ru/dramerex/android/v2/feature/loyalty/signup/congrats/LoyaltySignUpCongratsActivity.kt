/*
 * Greets a new loyalty programme member: the congrats screen with the level card that the sign-up
 * screen passes in the intent. The button closes it.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Extra key under which startActivity stores the model and onCreate reads it back, so both sides
 * must keep using this one constant.
 */
private const val MODEL_KEY = "LOYALTY_SIGN_UP_CONGRATS_MODEL_KEY"

@AndroidEntryPoint
class LoyaltySignUpCongratsActivity : Hilt_LoyaltySignUpCongratsActivity() {

    /**
     * Built on first access through the default view-model factory that the Hilt base class
     * supplies, so the view model can take injected dependencies.
     */
    private val viewModel by viewModels<LoyaltySignUpCongratsViewModel>()

    companion object {
        // Needs a FragmentActivity rather than any Context; onCreate reads the model back with
        // getSerializableExtra.
        fun startActivity(context: FragmentActivity, model: LoyaltySignUpCongratsModel) {
            context.startActivity(
                Intent(context, LoyaltySignUpCongratsActivity::class.java)
                    .putExtra(MODEL_KEY, model)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val model = intent.getSerializableExtra(MODEL_KEY) as? LoyaltySignUpCongratsModel
        setContent {
            AppTheme {
                LoyaltySignUpCongratsScreen(
                    viewModel = viewModel,
                    model = model,
                    onButtonClicked = { finish() },
                )
            }
        }
    }
}
