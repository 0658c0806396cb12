/*
 * Hosts the staff loyalty Compose screen in a fragment and turns the screen's callbacks into
 * navigation. Depending on the callback, it starts other activities, opens a link in a browser,
 * shows the promo-code bottom sheet, or asks the host activity to hide or show its bottom
 * navigation bar. The screen receives a view model scoped to this fragment and a callbacks object
 * built in onCreateView. Each handler reads the fragment's current activity, so a handler called
 * while no activity is attached does nothing. Nav-bar and loyalty-game calls only act when the
 * host is a DashboardActivity.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.club.points.activity.LoyaltyClubPointsActivity
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeBottomSheet
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel
import ru.dramerex.android.feature.loyalty.promotion.activity.LoyaltyPromotionActivity
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.loyalty.invite.LoyaltyInviteFriendActivity
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyAction
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsActivity
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsActivity

@AndroidEntryPoint
class StaffLoyaltyFragment : Hilt_StaffLoyaltyFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the Compose screen and
     * forceHideStaffLoyaltyQrCode work on the same instance.
     */
    private val viewModel: StaffLoyaltyScreenViewModel by viewModels()

    companion object {
        fun newInstance(): StaffLoyaltyFragment = StaffLoyaltyFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                StaffLoyaltyScreen(
                    viewModel = viewModel,
                    callbacks = StaffLoyaltyScreenCallbacks(
                        onDramerexClubClicked = { loyaltyClubUri: String ->
                            showDramerexClubInBrowser(loyaltyClubUri)
                        },
                        onLoyaltyActionClicked = { action ->
                            when (action) {
                                LoyaltyAction.InviteFriend -> showInviteFriendScreen()
                                LoyaltyAction.LoyaltyGame -> showLoyaltyGame()
                                LoyaltyAction.EnterPromoCode -> showApplyPromoCodeBottomSheet()
                                LoyaltyAction.Promotions -> showPromotionActivity()
                                LoyaltyAction.Compliments -> showCompliments()
                                LoyaltyAction.Transactions -> showLoyaltyTransactions()
                                LoyaltyAction.Chat -> showChatScreen()
                            }
                        },
                        onSpendPointsClicked = { showClubPointsScreen(false) },
                        onAccumulatePointsClicked = { showClubPointsScreen(true) },
                        onStaffLoyaltyQrCodeOpened = { hideBottomNavBar() },
                        onStaffLoyaltyQrCodeClosed = { showBottomNavBar() },
                    ),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // It restores the bottom nav bar and then passes the press on to other handlers or the
        // default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showBottomNavBar()
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    /**
     * Принудительно скрывает QR-код сотрудника.
     */
    fun forceHideStaffLoyaltyQrCode() {
        // Public so code outside the screen can hide the QR code. It only passes a false
        // visibility to the view model that the screen was given.
        viewModel.onStaffLoyaltyQrCodeVisibilityChanged(isVisible = false)
    }

    /**
     * Reached both from outside the fragment and through the LoyaltyGame action. It does nothing
     * unless the host is a DashboardActivity.
     */
    fun showLoyaltyGame() {
        (activity as? DashboardActivity)?.showLoyaltyGame()
    }

    private fun showInviteFriendScreen() {
        activity?.let { LoyaltyInviteFriendActivity.startActivity(it) }
    }

    private fun showPromotionActivity() {
        activity?.let { LoyaltyPromotionActivity.startActivity(it) }
    }

    private fun showCompliments() {
        activity?.let { ComplimentsActivity.startActivity(it) }
    }

    private fun showChatScreen() {
        activity?.let { ChatActivity.startActivity(it) }
    }

    private fun showLoyaltyTransactions() {
        activity?.let { LoyaltyTransactionsActivity.startActivity(it) }
    }

    private fun showClubPointsScreen(defaultHistoryTabShow: Boolean) {
        activity?.let {
            LoyaltyClubPointsActivity.startActivity(
                it,
                defaultHistoryTabShow,
            )
        }
    }

    private fun showDramerexClubInBrowser(loyaltyClubUri: String) {
        // Any failure while parsing the URI or starting the view intent is caught and dropped. For
        // example, if no installed app can handle the link, the tap does nothing instead of
        // crashing.
        runCatching {
            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(loyaltyClubUri))
                .also { context?.startActivity(it) }
        }
    }

    fun showApplyPromoCodeBottomSheet() {
        // Looks for an existing fragment tagged with the sheet's class name and creates a new
        // sheet only when none is found. A null promoCode lets the user type one.
        activity?.let { activity ->
            val fragment = activity.supportFragmentManager
                .findFragmentByTag(LoyaltyApplyPromoCodeBottomSheet::class.java.name)
            if (fragment == null) {
                LoyaltyApplyPromoCodeBottomSheet
                    .newInstance(LoyaltyApplyPromoCodeModel(promoCode = null))
                    .show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Invoked through the screen's hide callback. For hosts other than DashboardActivity it does
     * nothing, as does showBottomNavBar below.
     */
    fun hideBottomNavBar() {
        (activity as? DashboardActivity)?.hideBottomNavBar()
    }

    fun showBottomNavBar() {
        (activity as? DashboardActivity)?.showBottomNavBar()
    }
}
