/*
 * Hosts the loyalty sign-up flow in a Compose view and switches between the sign-up form and the
 * loyalty info screen based on the view model's state. Screen reads that state, handles back
 * presses, and draws the loading and error overlays. User actions from either screen come back to
 * private helpers, which open a date picker, web pages, a promo-code sheet or other activities.
 * Each helper does nothing when the fragment has no host activity or context.
 */
package ru.dramerex.android.v2.feature.loyalty.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerDialog
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeBottomSheet
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsActivity
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsModel

@AndroidEntryPoint
class LoyaltySignUpFragment : Hilt_LoyaltySignUpFragment() {

    companion object {

        fun newInstance(): LoyaltySignUpFragment = LoyaltySignUpFragment()
    }

    /**
     * Created lazily and scoped to this fragment. Screen reads its state, and the birthday picker
     * callback writes the chosen date into it.
     */
    val viewModel by viewModels<LoyaltySignUpViewModel>()

    @Inject
    lateinit var settingStorage: SettingStorage

    @Inject
    lateinit var webViewModelFactory: WebViewModelFactory

    @Inject
    lateinit var analytics: AnalyticsActions

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Screen(
                        model = viewModel,
                    )
                }
            }
        }
    }

    @Composable
    private fun Screen(
        model: LoyaltySignUpViewModel,
    ) {
        val state = model.state

        // Back is intercepted only while the sign-up form is visible, so pressing back returns to
        // the info screen. When the flag is false, normal back handling applies.
        BackHandler(enabled = state.showSignUpScreen) {
            model.updateSignUpScreenVisibility(false)
        }

        // The effect re-runs whenever the congrats model changes. Clearing it in the view model
        // before starting the activity means the model is consumed once, and the null that follows
        // launches nothing.
        LaunchedEffect(state.loyaltySignUpCongratsModel) {
            state.loyaltySignUpCongratsModel?.let {
                model.resetLoyaltySignUpCongratsModel()
                showSignUpCongratulationScreen(it)
            }
        }

        Box {
            // The form is shown when the flag is true; otherwise the info screen is shown. Its
            // callbacks are bound to this fragment's helpers.
            if (state.showSignUpScreen) {
                LoyaltySignUpScreen(
                    viewModel = hiltViewModel<LoyaltySignUpViewModel>(),
                    onSelectBirthdayDateClick = this@LoyaltySignUpFragment::showBirthdayDatePickerDialog,
                )
            } else {
                LoyaltyInfoScreen(
                    viewModel = hiltViewModel<LoyaltySignUpViewModel>(),
                    onLoyaltyProgramClick = {
                        showWebView(webViewModelFactory.createLoyaltyDetailWebModel())
                    },
                    onPolicyClick = {
                        showWebView(webViewModelFactory.createPrivacyModel())
                    },
                    onPromoClick = this@LoyaltySignUpFragment::showApplyPromoCodeBottomSheet,
                    onLinkClick = ::openDeeplink,
                )
            }

            // Both overlays come after the active screen inside the Box, so they are drawn on top
            // of it.
            if (state.isLoading) {
                CfmWidgetProgressIndicatorWithBackground()
            }

            state.error?.let {
                // Retry only clears the error through resetError; this code does not repeat any
                // request.
                CfmWidgetErrorContent(error = it, onConfirm = model::resetError, onDismiss = model::resetError)
            }
        }
    }

    @Suppress("unused")
    private fun showDramerexClubInBrowser() {
        val clubUrl = settingStorage.loyaltyClubUrl
        // Nothing happens, including the analytics event, when no club URL is stored.
        clubUrl?.let {
            analytics.trackOpenClub()
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
            ).setData(Uri.parse(it))
            context?.startActivity(browserIntent)
        }
    }

    private fun showBirthdayDatePickerDialog(datePickerModel: DatePickerModel) {
        activity?.let { activity ->
            val datePickerDialog = DatePickerDialog.newInstance(datePickerModel)
            // The picker reports the date as epoch milliseconds. These are converted to a Date
            // through a Calendar in the default time zone before being passed to the view model.
            datePickerDialog.addOnPositiveButtonClickListener { millis -> viewModel.updateBirthdayDate(Calendar.getInstance().apply { timeInMillis = millis }.time) }
            datePickerDialog.show(activity.supportFragmentManager)
        }
    }

    private fun showWebView(model: WebViewModel) {
        activity?.let { activity ->
            WebActivity.startActivity(activity, model)
        }
    }

    private fun showSignUpCongratulationScreen(model: LoyaltySignUpCongratsModel) {
        activity?.let { activity ->
            LoyaltySignUpCongratsActivity.startActivity(activity, model)
        }
    }

    private fun showApplyPromoCodeBottomSheet() {
        activity?.let { activity ->
            val model = LoyaltyApplyPromoCodeModel(null)
            // The manager is searched for a fragment tagged with the sheet's class name. A new
            // sheet is shown only when none is found, so repeated taps do not stack sheets.
            if (activity.supportFragmentManager
                    .findFragmentByTag(LoyaltyApplyPromoCodeBottomSheet::class.java.name) == null
            ) {
                LoyaltyApplyPromoCodeBottomSheet.newInstance(model).show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Passed to the info screen as onLinkClick. The URL is parsed and wrapped in a
     * DashboardActivity deeplink intent, and nothing is started when the fragment has no context.
     */
    fun openDeeplink(url: String) {
        context?.let {
            val deeplinkUrl = Uri.parse(url)
            val intent = DashboardActivity.createDeeplinkIntent(it, deeplinkUrl)
            startActivity(intent)
        }
    }
}
