/*
 * Hosts the loyalty program screen as a Compose view and turns its callbacks into navigation. Most
 * callbacks start another activity from the host activity, one opens the club URL in an external
 * browser, one posts a game event, and one shows the loyalty card dialog. The Compose screen reads
 * its state from LoyaltyProgramViewModel, which the fragment also drives through staging test
 * events received on the application event bus. Bus subscription lasts from onCreate to onDestroy.
 * Closing the router and showing the card both depend on the host being DashboardActivity.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.club.points.activity.LoyaltyClubPointsActivity
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationDialogFragment
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationModel
import ru.dramerex.android.feature.loyalty.promotion.activity.LoyaltyPromotionActivity
import ru.dramerex.android.feature.stories.bottomsheet.StoriesBottomSheet
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.loyalty.invite.LoyaltyInviteFriendActivity
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsActivity
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsActivity
import ru.dramerex.android.v2.feature.staging.test.StagingTestEvent

@AndroidEntryPoint
class LoyaltyProgramFragment : Hilt_LoyaltyProgramFragment() {

    companion object {

        fun newInstance(): LoyaltyProgramFragment = LoyaltyProgramFragment()
    }

    @Inject
    lateinit var analytics: AnalyticsActions

    @Inject
    lateinit var settingStorage: SettingStorage

    @Inject
    lateinit var webViewModelFactory: WebViewModelFactory

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives a recreated view
     * and is shared by the Compose screen and the bus handlers.
     */
    private val viewModel: LoyaltyProgramViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, not once per fragment, so a view rebuilt after returning
        // from the back stack calls it again.
        viewModel.trackOpenScreen()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Callbacks are passed by position, so their order must match
                    // LoyaltyProgramScreen's parameters. The two club points lambdas differ only
                    // in the toPrevious flag.
                    LoyaltyProgramScreen(
                        viewModel,
                        ::onAboutClubButtonClicked,
                        { showClubPointsScreen(true) },
                        { showClubPointsScreen(false) },
                        { showLoyaltyAction(it) },
                        ::showDramerexClubInBrowser,
                        ::closeRouter,
                        ::showCardCode,
                        ::showBloodlustClubDetails,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription follows the fragment lifecycle, not the view's, so events can arrive
        // while no view exists. The handlers below touch only the view model, which stays valid
        // then.
        DramerexApplication.self.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. The event's fields are unused, and
     * only its type selects the view model call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stagingTestZkClubActivate(@Suppress("UNUSED_PARAMETER") event: StagingTestEvent.ZkClubActivateEvent) {
        viewModel.stagingTestActivateZkClub()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stagingTestZkClubFill(@Suppress("UNUSED_PARAMETER") event: StagingTestEvent.ZkClubFillEvent) {
        viewModel.stagingTestFillRandomDataZkClub()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stagingTestZkClubFinish(@Suppress("UNUSED_PARAMETER") event: StagingTestEvent.ZkClubFinishEvent) {
        // Runs the same fill as ZkClubFillEvent, but with the flag set to true.
        viewModel.stagingTestFillRandomDataZkClub(true)
    }

    private fun showLoyaltyAction(action: LoyaltyAction) {
        when (action) {
            LoyaltyAction.LoyaltyGame -> showLoyaltyGame()
            LoyaltyAction.InviteFriend -> showInviteFriendScreen()
            LoyaltyAction.EnterPromoCode -> Unit
            LoyaltyAction.Promotions -> showPromotionActivity()
            LoyaltyAction.Compliments -> showCompliments()
            LoyaltyAction.Chat -> showChatScreen()
            LoyaltyAction.Transactions -> showLoyaltyTransactions()
        }
    }

    private fun showLoyaltyTransactions() {
        // activity is null once the fragment is detached, so a late click is dropped instead of
        // crashing.
        activity?.let {
            LoyaltyTransactionsActivity.startActivity(it)
        }
    }

    private fun showCompliments() {
        activity?.let {
            ComplimentsActivity.startActivity(it)
        }
    }

    private fun showDramerexClubInBrowser() {
        // With no stored club URL, nothing happens, including analytics. Tracking happens only
        // when a URL exists to open.
        settingStorage.loyaltyClubUrl?.let {
            analytics.trackOpenClub()
            val browserIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(it))
            context?.startActivity(browserIntent)
        }
    }

    private fun showClubPointsScreen(toPrevious: Boolean) {
        // toPrevious is passed through unchanged. The screen sends true from one callback and
        // false from the other.
        activity?.let { LoyaltyClubPointsActivity.startActivity(it, toPrevious) }
    }

    private fun onAboutClubButtonClicked() {
        showWebViewScreenScreen(webViewModelFactory.createAboutLoyaltyClubWebModel())
    }

    private fun showBloodlustClubDetails() {
        showWebViewScreenScreen(webViewModelFactory.createLoyaltyBloodlustClubWebModel())
    }

    /**
     * The about-club and Bloodlust callbacks both build a WebViewModel with the injected factory
     * and share this launch path.
     */
    private fun showWebViewScreenScreen(webViewModel: WebViewModel) {
        activity?.let {
            WebActivity.startActivity(it, webViewModel)
        }
    }

    private fun showChatScreen() {
        activity?.let {
            ChatActivity.startActivity(it)
        }
    }

    private fun showPromotionActivity() {
        activity?.let {
            LoyaltyPromotionActivity.startActivity(it)
        }
    }

    private fun showInviteFriendScreen() {
        activity?.let {
            LoyaltyInviteFriendActivity.startActivity(it)
        }
    }

    private fun closeRouter() {
        // The cast throws when the host is not DashboardActivity. runCatching swallows that, so on
        // any other host the callback does nothing.
        runCatching {
            activity?.let { (it as DashboardActivity).closeRouter() }
        }
    }

    /**
     * Shows the card dialog only if the host is DashboardActivity with the CARD bottom tab
     * selected. The view model's current state must also hold an OTP with both a code and a pdf417
     * value. Any failed condition returns silently.
     */
    fun showCardCode() {
        try {
            val dashboardActivity = activity as? DashboardActivity
            if (dashboardActivity != null) {
                val isSelectedCardNavItem = dashboardActivity.getSelectedNavItem() == DashboardBottomNavigationItem.CARD
                if (isSelectedCardNavItem) {
                    val currentState = viewModel.state
                    val currentCardOtp = currentState.loyaltyCardOtp
                    if (currentCardOtp == null) return
                    val code = currentCardOtp.code ?: return
                    val pdf = currentCardOtp.pdf417 ?: return
                    // A missing profile or card number does not block the dialog. The model gets
                    // an empty number instead.
                    val number = currentState.profile?.loyaltyData?.cardNumber ?: ""
                    val model = LoyaltyCardPresentationModel(
                        code = code,
                        number = number,
                        barcode = pdf
                    )

                    // Both checks look up fragments by a tag equal to their class name. Finding
                    // either one skips the dialog, so the card never opens over stories or over an
                    // existing card dialog found by that tag.
                    val isAnyStoriesShow = (dashboardActivity
                        .supportFragmentManager.findFragmentByTag(StoriesBottomSheet::class.java.name) != null)
                    val isAnyCardShow = (dashboardActivity
                        .supportFragmentManager.findFragmentByTag(LoyaltyCardPresentationDialogFragment::class.java.name) != null)

                    if (!isAnyStoriesShow && !isAnyCardShow) {
                        LoyaltyCardPresentationDialogFragment.newInstance(model)
                            .show(dashboardActivity.supportFragmentManager)
                    }
                }
            }
        } catch (error: Throwable) {
            // Failures while showing the card are ignored
        }
    }

    private fun showLoyaltyGame() {
        // Posts DashboardEvent.ShowGame on the application bus instead of starting a screen from
        // this fragment.
        DramerexApplication.self.sendEvent(DashboardEvent.ShowGame)
    }
}
