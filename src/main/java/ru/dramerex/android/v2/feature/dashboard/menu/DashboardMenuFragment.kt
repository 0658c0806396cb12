/*
 * Hosts the dashboard menu as a Compose screen inside a Hilt fragment, passing outside signals
 * into DashboardMenuViewModel and turning user actions into navigation. In onCreate it subscribes
 * to the app event bus and registers three in-app broadcast receivers. These feed cart, delivery
 * and chat changes to the view model, and onDestroy undoes each of them. The composed UI reads the
 * view model's state to show the compliment sheet and to open delivery selection once.
 * Active-order taps are dispatched by item type, and search runs through an activity-result
 * launcher whose returned category makes the menu scroll.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.broadcast.CartBroadcastReceiver
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.broadcast.ChatStatsBroadcastReceiver
import ru.dramerex.android.feature.dashboard.fragment.menu.model.DashboardMenuModel
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.events.DashboardMenuEvent
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemType
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet
import ru.dramerex.android.v2.feature.search.SearchActivity
import ru.dramerex.android.v2.feature.search.SearchModel

@AndroidEntryPoint
class DashboardMenuFragment : Hilt_DashboardMenuFragment() {

    companion object {
        /**
         * The model travels in the arguments bundle under MODEL_KEY and is read back with
         * getSerializable in onCreateView, so it must be Serializable. MODEL_KEY resolves on the
         * new instance inside apply because it is an instance property.
         */
        fun newInstance(model: DashboardMenuModel): DashboardMenuFragment {
            return DashboardMenuFragment().apply {
                this.arguments = bundleOf(MODEL_KEY to model)
            }
        }
    }

    /**
     * It is assigned in onCreate because the Activity Result API requires registration before the
     * fragment is started. showSearchScreen depends on it being set by then.
     */
    private lateinit var searchLauncher: ActivityResultLauncher<Intent>

    private val MODEL_KEY = "MODEL_KEY"

    private val viewModel: DashboardMenuViewModel by viewModels()

    /**
     * Each receiver is lazy, so the instance created on registration in onCreate is the same one
     * later passed to unregisterReceiver.
     */
    private val deliveryTypeReceiver by lazy {
        SubmitDeliveryTypeBroadcastReceiver {
            viewModel.onDeliveryInfoChanged()
        }
    }

    private val chatBroadcastReceiver by lazy {
        ChatStatsBroadcastReceiver {
            viewModel.updateChatIconVisibility()
        }
    }

    private val cartBroadcastReceiver by lazy {
        CartBroadcastReceiver {
            // A cart broadcast reruns the view model's resume-time refresh instead of a dedicated
            // handler.
            viewModel.onResume()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // remember keeps the deserialized model across recompositions. If the fragment
                    // was built without newInstance, the argument is null and the cast to a
                    // non-null type throws.
                    val model = remember {
                        arguments?.getSerializable(MODEL_KEY)
                    } as DashboardMenuModel
                    val state = viewModel.state
                    // The callbacks are wrapped in remember so recomposition passes the same
                    // lambda instances to DashboardMenuScreen.
                    DashboardMenuScreen(
                        viewModel = viewModel,
                        activity = requireActivity(),
                        model = model,
                        callbacks = DashboardMenuCallbacks(
                            onActiveOrderClicked = remember {
                                { item ->
                                    onActiveOrderClicked(item)
                                }
                            },
                            onSearchClicked = remember {
                                {
                                    showSearchScreen()
                                }
                            },
                        ),
                    )

                    // The sheet is composed only while the state holds a non-null value for it.
                    // Dismissal is reported to the view model rather than handled here.
                    state.complimentInRestaurantBottomSheetState?.let {
                        ComplimentsOrderBottomSheet(
                            visible = true,
                            state = it,
                            onDismissRequest = remember {
                                {
                                    viewModel.onComplimentBottomSheetDismissed()
                                }
                            },
                        )
                    }

                    // The effect restarts whenever the flag changes. When it is true, the activity
                    // opens and the flag is reset to false, which restarts the effect with false
                    // and does nothing. That keeps the screen from opening again on later
                    // recompositions.
                    LaunchedEffect(state.showDeliverySelectionScreen) {
                        if (state.showDeliverySelectionScreen) {
                            showDeliverySelectionActivity(state.dashboardDeliveryTypeModel?.deliveryType)
                            viewModel.updateDeliveryScreenVisibility(false)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This makes the @Subscribe methods below receive events, delivered on the main thread.
        DramerexApplication.self.subscribe(this)

        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver.
        // Registration uses the activity context, so unregistering must use that activity too.
        ContextCompat.registerReceiver(
            requireActivity(),
            deliveryTypeReceiver,
            IntentFilter("SUBMIT_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            requireActivity(),
            chatBroadcastReceiver,
            IntentFilter("CHAT_STATS_KEY"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            requireActivity(),
            cartBroadcastReceiver,
            IntentFilter("CART_EVENT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        searchLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The -1 default marks a missing extra, and a null data intent yields null. For
                // example, OK with category 3 scrolls to 3, while a cancel or a missing extra does
                // nothing.
                val category = result.data?.getIntExtra("category", -1)
                if (category != null && category != -1) {
                    viewModel.setMenuCategoryForScroll(category)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Each teardown mirrors exactly one registration in onCreate. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        DramerexApplication.self.unsubscribe(this)
        requireActivity().unregisterReceiver(deliveryTypeReceiver)
        requireActivity().unregisterReceiver(chatBroadcastReceiver)
        requireActivity().unregisterReceiver(cartBroadcastReceiver)
    }

    private fun showDeliverySelectionActivity(
        deliveryType: DeliveryType?,
    ) {
        // Delivery selection always targets the regular cart, and a null delivery type falls back
        // to DELIVERY.
        val model = DeliverySelectionModel(
            cartType = CartType.REGULAR,
            deliveryType = deliveryType ?: DeliveryType.DELIVERY,
        )
        activity?.let {
            DeliverySelectionActivity.startActivity(
                context = it,
                model = model
            )
        }
    }

    fun setStatusBarContentColor() {
        // This only takes effect when hosted by DashboardActivity. A sticky header at the top gets
        // black status-bar content, and otherwise the content is white.
        val activity = (activity as? DashboardActivity) ?: return
        if (viewModel.state.isStickyHeaderAtTop) {
            activity.setBlackStatusBarContent()
        } else {
            activity.setWhiteStatusBarContent()
        }
    }

    fun scrollToTop() = viewModel.scrollToTop()

    /**
     * EventBus matches handlers by parameter type, so the event argument is needed even when its
     * contents are unused.
     */
    @Suppress("UNUSED_PARAMETER", "unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.RegularCartChanged) {
        viewModel.onCartStateChanged()
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateStateEventReceived(event: DashboardMenuEvent.UpdateMenuStateEvent) {
        viewModel.updateNeedToUpdateStateValue(true)
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteDishesUpdatedEventReceived(event: DashboardMenuEvent.PreferredDishesUpdated) {
        viewModel.updatePreferredDishes()
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCartEventReceived(event: DashboardMenuEvent.ShowCartScreen) {
        // Requests for any cart type other than REGULAR are ignored here, and nothing happens
        // while detached from an activity.
        if (event.cartType == CartType.REGULAR) {
            activity?.let {
                viewModel.showCartScreen(it)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(event: ForceRefreshScreenEvent) {
        viewModel.onForceRefreshScreenEventReceived()
        // After the view model refreshes, the fragment's own onResume is called directly to repeat
        // its resume-time work.
        onResume()
    }

    private fun onActiveOrderClicked(item: ActiveOrderItemModel) {
        // Detail and Rate both open order details but take the id from different fields, orderId
        // and reviewOrderNumber. A null id makes the tap do nothing, and Pay likewise requires
        // orderId.
        when (item.activeOrderItemType) {
            ActiveOrderItemType.Detail -> {
                item.orderId?.let {
                    showOrderDetailsScreen(it.toString())
                }
            }
            ActiveOrderItemType.Rate -> {
                item.reviewOrderNumber?.let {
                    showOrderDetailsScreen(it.toString())
                }
            }
            ActiveOrderItemType.ComplimentInRestaurant -> {
                viewModel.onComplimentInRestaurantClicked(item)
            }
            ActiveOrderItemType.Pay -> {
                item.orderId?.let {
                    val model = OrderPaymentModel(
                        orderId = it,
                    )
                    payForOrder(model)
                }
            }
        }
    }

    private fun payForOrder(model: OrderPaymentModel) {
        // The dialog goes on the host activity's fragment manager, and nothing is shown if the
        // fragment is detached.
        activity?.let {
            OrderPaymentDialog.newInstance(model).show(it.supportFragmentManager)
        }
    }

    private fun showOrderDetailsScreen(orderId: String) {
        val model = OrderDetailsModel(id = orderId)
        activity?.let {
            OrderDetailsBottomSheet.newInstance(model = model).show(it.supportFragmentManager)
        }
    }

    /**
     * Launching through searchLauncher routes the search result back to the callback registered in
     * onCreate.
     */
    private fun showSearchScreen() {
        activity?.let {
            val model = SearchModel(
                cartType = CartType.REGULAR,
            )
            val intent = SearchActivity.createIntent(it, model)
            searchLauncher.launch(intent)
        }
    }
}
