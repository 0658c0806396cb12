/*
 * Hosts the profile screen as Compose content inside a fragment. It turns each action on that
 * screen into navigation: starting an activity, showing a dialog or bottom sheet, or calling
 * ProfileViewModel. The view model supplies the screen data, and the fragment draws a compliment
 * bottom sheet, an error dialog and a loading indicator over ProfileScreen depending on its state.
 * onCreate subscribes to the application event bus, registers a chat-stats receiver that refreshes
 * the chat badge, and registers the personal-data result launcher. onDestroy undoes the
 * subscription and the receiver in the same pairing.
 */
package ru.dramerex.android.v2.feature.profile

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.about.activity.AboutActivity
import ru.dramerex.android.feature.dashboard.broadcast.ChatStatsBroadcastReceiver
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.recipient.list.activity.RecipientsListActivity
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.address.pick.ProfileAddressesActivity
import ru.dramerex.android.v2.feature.address.pick.ProfileAddressesModel
import ru.dramerex.android.v2.feature.address.pick.ProfileAddressesScreenMode
import ru.dramerex.android.v2.feature.card.list.PaymentCardsActivity
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemType
import ru.dramerex.android.v2.feature.deliveryzones.DeliveryZonesActivity
import ru.dramerex.android.v2.feature.loyalty.about.LoyaltyAboutActivity
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsActivity
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.order.history.OrderHistoryActivity
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsActivity
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet
import ru.dramerex.android.v2.feature.profile.contacts.ContactsActivity
import ru.dramerex.android.v2.feature.profile.events.ProfileEvents
import ru.dramerex.android.v2.feature.profile.favorite.FavoriteDishesActivity
import ru.dramerex.android.v2.feature.profile.personaldata.PersonalDataActivity
import ru.dramerex.android.v2.feature.profile.settings.mailing.MailingActivity
import ru.dramerex.android.v2.feature.splash.SplashActivity
import ru.dramerex.android.v2.feature.staging.test.StagingTestActivity

/**
 * Hilt injection depends on this annotation, and the view model below is obtained through it.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Scoped to this fragment, so the Compose content, the callbacks and the event handlers all
     * talk to the same instance.
     */
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Assigned in onCreate because activity-result registration has to happen while the fragment
     * is being created. showPersonalDataScreen relies on it already being set.
     */
    private lateinit var personalDataLauncher: ActivityResultLauncher<Intent>

    /**
     * Lazy, so one instance is created at registration in onCreate and that same instance is
     * unregistered in onDestroy. Unregistering needs the object that was registered.
     */
    private val chatBroadcastReceiver: ChatStatsBroadcastReceiver by lazy {
        ChatStatsBroadcastReceiver {
            profileViewModel.updateChatBadge()
        }
    }

    /**
     * The fragment view is only a ComposeView, and the whole UI is described in setContent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                // The state is read inside the composition, so the overlays below are decided from
                // this value each time the content is composed.
                val state = profileViewModel.state
                AppTheme {
                    // ProfileScreen gets the view model itself as its state. Every callback routes
                    // back to a private fragment method that needs the hosting activity.
                    ProfileScreen(
                        state = profileViewModel,
                        callbacks = ProfileScreenCallbacks(
                            onChatClicked = { showChatScreen() },
                            onOrdersHistoryClicked = { showOrdersHistoryScreen() },
                            onMyPointsClicked = { showMyPointsScreen() },
                            onPaymentMethodsClicked = { showCardsScreen() },
                            onAddressListClicked = { showAddressListScreen() },
                            onComplimentsClicked = { showComplimentsScreen() },
                            onPersonalDataClicked = { showPersonalDataScreen() },
                            onMailingClicked = { showMailingScreen() },
                            onRecipientsClicked = { showRecipientsScreen() },
                            onFavoriteDishesClicked = { showFavoriteDishesScreen() },
                            onAboutLoyaltyClicked = { showAboutLoyaltyScreen() },
                            onDeliveryClicked = { showAboutDeliveryScreen() },
                            onContactsClicked = { showContactsScreen() },
                            onAboutAppClicked = { showAboutAppScreen() },
                            onTestingClicked = { showStagingTestScreen() },
                            onLogoutClicked = { showLogoutDialog() },
                            onActiveItemClicked = { onActiveItemClicked(it) }
                        )
                    )
                    // The sheet exists only while this state is non-null and is always passed as
                    // opened. Closing it goes through the view model's dismissal handler.
                    state.complimentInRestaurantBottomSheetState?.let {
                        ComplimentsOrderBottomSheet(
                            visible = true,
                            state = it,
                            onDismissRequest = { profileViewModel.onComplimentBottomSheetDismissed() },
                        )
                    }
                    // Shown while the state holds an error, and dismissed through hideErrorDialog.
                    state.error?.let {
                        CfmWidgetErrorContent(
                            error = it,
                            onConfirm = { profileViewModel.hideErrorDialog() },
                            onDismiss = { profileViewModel.hideErrorDialog() },
                        )
                    }
                    // Drawn last, so the progress overlay sits above the screen and any sheet or
                    // error shown with it.
                    if (state.isScreenLoading) {
                        CfmWidgetProgressIndicatorWithBackground()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables delivery of the @Subscribe handler below. It is paired with unsubscribe in
        // onDestroy so the bus does not keep this fragment alive.
        DramerexApplication.self.subscribe(this)
        // NOT_EXPORTED limits delivery to broadcasts from this app, and the action string must
        // match the one the sender uses.
        ContextCompat.registerReceiver(
            requireContext(),
            chatBroadcastReceiver,
            IntentFilter("CHAT_STATS_KEY"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Reload profile data after personal data was changed
        personalDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) profileViewModel.mountData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors onCreate. The fragment is still attached in onDestroy, so requireContext returns
        // the same context the receiver was registered on.
        DramerexApplication.self.unsubscribe(this)
        requireContext().unregisterReceiver(chatBroadcastReceiver)
    }

    /**
     * MAIN thread mode keeps the view model call on the main thread whatever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileFragmentClickedEventReceived(event: ProfileEvents.OnProfileFragmentClickedEvent) {
        // A click on the profile fragment is handled as a resume, letting the view model refresh.
        profileViewModel.onResume()
    }

    private fun showChatScreen() {
        // Every navigation helper is a no-op when the fragment has no activity, as here.
        activity?.let { ChatActivity.startActivity(it) }
    }

    private fun showOrdersHistoryScreen() {
        activity?.let { OrderHistoryActivity.startActivity(it) }
    }

    private fun showMyPointsScreen() {
        activity?.let { LoyaltyTransactionsActivity.startActivity(it) }
    }

    private fun showCardsScreen() {
        activity?.let { PaymentCardsActivity.startActivity(it) }
    }

    /**
     * Opens the address list in AddOrCreate mode for the regular cart.
     */
    private fun showAddressListScreen() {
        activity?.let {
            ProfileAddressesActivity.startActivity(
                context = it,
                model = ProfileAddressesModel(ProfileAddressesScreenMode.AddOrCreate, CartType.REGULAR)
            )
        }
    }

    private fun showComplimentsScreen() {
        activity?.let { ComplimentsActivity.startActivity(it) }
    }

    private fun showPersonalDataScreen() {
        activity?.let {
            // Launched through personalDataLauncher rather than started directly, so a RESULT_OK
            // return reloads profile data via mountData.
            val intent = Intent(it, PersonalDataActivity::class.java)
            personalDataLauncher.launch(intent)
        }
    }

    private fun showMailingScreen() {
        activity?.let { MailingActivity.startActivity(it) }
    }

    private fun showRecipientsScreen() {
        activity?.let { RecipientsListActivity.startActivity(it) }
    }

    private fun showFavoriteDishesScreen() {
        activity?.let { FavoriteDishesActivity.startActivity(it) }
    }

    private fun showAboutLoyaltyScreen() {
        activity?.let { LoyaltyAboutActivity.startActivity(it) }
    }

    private fun showAboutDeliveryScreen() {
        activity?.let { DeliveryZonesActivity.startActivity(it) }
    }

    private fun showContactsScreen() {
        activity?.let { ContactsActivity.startActivity(it) }
    }

    private fun showAboutAppScreen() {
        activity?.let { AboutActivity.startActivity(it) }
    }

    private fun showStagingTestScreen() {
        activity?.let { StagingTestActivity.startActivity(it) }
    }

    /**
     * The negative button has no listener, so it only closes the dialog.
     */
    private fun showLogoutDialog() {
        activity?.let {
            ThemedDialogBuilder(it)
                .setTitle(it.getString(R.string.personal_data_sign_out_dialog_title))
                .setMessage(it.getString(R.string.personal_data_sign_out_dialog_message))
                .setPositiveButton(
                    it.getString(R.string.personal_data_sign_out_dialog_positive_button),
                    {
                        // The app restarts only from the callback the view model invokes for
                        // logout.
                        profileViewModel.logout { restartApp() }
                    }
                )
                .setNegativeButton(it.getString(R.string.personal_data_sign_out_dialog_negative_button), null)
                .show()
        }
    }

    private fun restartApp() {
        activity?.let {
            // finishAffinity closes the activities of this task. The splash intent then starts
            // with CLEAR_TASK and NEW_TASK, so it becomes the only activity after sign-out.
            it.finishAffinity()
            it.startActivity(SplashActivity.createIntent(it).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    private fun onActiveItemClicked(item: ActiveOrderItemModel) {
        // Each active-order type maps to one action. A missing id or number silently does nothing.
        when (item.activeOrderItemType) {
            ActiveOrderItemType.Pay -> {
                // Payment needs an order id. With none, the Pay click is ignored.
                item.orderId?.let {
                    payForOrder(OrderPaymentModel(it))
                }
            }
            // The review order number is turned into a string and goes through the view model,
            // which supplies the order shown in details.
            ActiveOrderItemType.Rate -> item.reviewOrderNumber?.let { onRateOrderClicked(it.toString()) }
            // Details are opened with only the id, leaving orderResponse and orderRating null.
            ActiveOrderItemType.Detail -> item.orderId?.let { showOrderDetailsScreen(it.toString()) }
            // The compliment case is handled entirely by the view model, which may fill
            // complimentInRestaurantBottomSheetState.
            ActiveOrderItemType.ComplimentInRestaurant -> profileViewModel.onComplimentInRestaurantClicked(item)
        }
    }

    private fun payForOrder(model: OrderPaymentModel) {
        activity?.let {
            // Shown on the activity's fragment manager, not the child manager, so the dialog
            // belongs to the activity.
            val fragment = OrderPaymentDialog.newInstance(model)
            fragment.show(it.supportFragmentManager)
        }
    }

    /**
     * Callers may pass an already loaded order and a rating. When they are null, the model carries
     * only the id.
     */
    private fun showOrderDetailsScreen(
        orderId: String,
        orderResponse: OrderResponse? = null,
        orderRating: Int? = null
    ) {
        // The model is built before the activity check, but it is shown only when an activity is
        // present.
        val orderDetailsModel = OrderDetailsModel(orderId, orderResponse, orderRating)
        activity?.let {
            OrderDetailsBottomSheet.newInstance(orderDetailsModel).show(it.supportFragmentManager)
        }
    }

    /**
     * The callback receives the order, and details open with its pk as the id and the order object
     * itself.
     */
    fun onRateOrderClicked(orderNumber: String) {
        profileViewModel.onRateOrderItemClicked(orderNumber) { order ->
            showOrderDetailsScreen(order.pk.toString(), order)
        }
    }

    companion object {
        /**
         * Takes no arguments, since the fragment needs nothing from the caller.
         */
        fun newInstance(): ProfileFragment = ProfileFragment()
    }
}
