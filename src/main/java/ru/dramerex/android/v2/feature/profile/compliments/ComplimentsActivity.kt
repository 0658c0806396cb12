/*
 * Hosts the compliments screen: a Compose UI driven by ComplimentsViewModel state, where the
 * restaurant-pick, compliment cart, add-to-cart and order bottom sheets are drawn from that state,
 * while dish details, order details, payment and the regular cart open as fragments. Three
 * activity-scoped view models split the work: ComplimentsViewModel owns screen state,
 * PickRestaurantViewModel lists restaurants for the compliment-in-restaurant cart type, and
 * ComplimentsCartViewModel holds the compliment cart, which is refilled from screen state whenever
 * it changes. Between onCreate and onDestroy, events from the application bus carry dish and
 * restaurant picks, cart changes and refresh requests into these view models on the main thread.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.order.details.activity.OrderDetailModel
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapActivity
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapModel
import ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantViewModel
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.profile.compliments.add.ComplimentsAddToCartBottomSheet
import ru.dramerex.android.v2.feature.profile.compliments.cart.ComplimentsCartBottomSheet
import ru.dramerex.android.v2.feature.profile.compliments.cart.ComplimentsCartViewModel
import ru.dramerex.android.v2.feature.profile.compliments.events.ComplimentsEvent
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet
import ru.dramerex.android.v2.feature.profile.compliments.pickrestaurant.ComplimentsPickRestaurantBottomSheet

@AndroidEntryPoint
class ComplimentsActivity : Hilt_ComplimentsActivity() {
    companion object {
        /**
         * Key of the boolean extra that makes the screen show its cart on open.
         */
        private const val SHOW_CART_KEY = "SHOW_CART_KEY"

        /**
         * showCart defaults to false, so a plain call opens the screen without forcing the cart.
         */
        fun startActivity(
            context: FragmentActivity,
            showCart: Boolean = false
        ) {
            context.startActivity(
                Intent(context, ComplimentsActivity::class.java)
                    .putExtra(SHOW_CART_KEY, showCart)
            )
        }
    }

    /**
     * All three come from viewModels(), so they are scoped to this activity, survive configuration
     * changes, and the bottom sheets below share these same instances.
     */
    private val viewModel: ComplimentsViewModel by viewModels()
    private val pickRestaurantViewModel: PickRestaurantViewModel by viewModels()
    private val cartViewModel: ComplimentsCartViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Registers the @Subscribe methods below with the application bus; the matching
        // unsubscribe in onDestroy stops callbacks into a destroyed activity.
        DramerexApplication.self.subscribe(this)
        // The safe cast turns a missing extra or a non-Boolean value into false.
        val showCart = intent.getSerializableExtra(SHOW_CART_KEY) as? Boolean ?: false
        viewModel.updateForceCartShowing(showCart)
        // The cart type is fixed before the pick-restaurant sheet can list restaurants.
        pickRestaurantViewModel.updateCartType(CartType.COMPLIMENT_IN_RESTAURANT)

        setContent {
            val state = viewModel.state
            // One-shot pattern: the screen is opened once, then the field is reset to null, so the
            // key changes back and a later model, even an equal one, relaunches the effect.
            LaunchedEffect(state.dishDetailModel) {
                state.dishDetailModel?.let {
                    showDishScreen(it)
                    viewModel.resetDishDetails()
                }
            }
            LaunchedEffect(state.orderDetailsScreenModel) {
                state.orderDetailsScreenModel?.let {
                    showOrderDetailsScreen(it)
                    viewModel.resetOrderDetailsScreenModel()
                }
            }
            LaunchedEffect(state.orderPaymentModel) {
                state.orderPaymentModel?.let {
                    showOrderPaymentScreen(it)
                    viewModel.resetOrderPaymentModel()
                }
            }
            // Keeps the cart view model in step with the cart held in screen state each time that
            // value changes.
            LaunchedEffect(state.complimentsCart) {
                cartViewModel.updateCart(state.complimentsCart)
            }
            // Each time the cart sheet turns visible, the list of compliments that can still be
            // added is rebuilt; showAddButton below reads that list.
            LaunchedEffect(state.showCartBottomSheet) {
                if (state.showCartBottomSheet) {
                    viewModel.buildComplimentsForAdd()
                }
            }

            AppTheme {
                ComplimentsScreen(
                    viewModel = viewModel,
                    callbacks = ComplimentsScreenCallbacks(
                        onBackClicked = {
                            finish()
                        },
                        onCartClicked = {
                            showRegularCartScreen()
                        }
                    )
                )
                //Bottom sheets
                ComplimentsPickRestaurantBottomSheet(
                    visible = state.showPickRestaurantBottomSheet,
                    onDismissRequest = viewModel::onPickRestaurantBottomSheetDismissed,
                    viewModel = pickRestaurantViewModel,
                    onMapIconClicked = ::showPickRestaurantOnMap,
                    onRestaurantSelected = { restId ->
                        viewModel.onRestaurantSelected()
                        cartViewModel.onRestaurantSelected(restId = restId) {
                            // Runs as a callback, so the addable list is rebuilt only after the
                            // cart view model has handled the chosen restaurant.
                            viewModel.buildComplimentsForAdd()
                        }
                    }
                )
                // onCartUpdated refreshes carts through the screen view model, and onOrderCreated
                // hands the created order back to it.
                ComplimentsCartBottomSheet(
                    isVisible = state.showCartBottomSheet,
                    showAddButton = state.availableComplimentsForAdd.isNotEmpty(),
                    onDismissRequest = viewModel::onCartBottomSheetDismissed,
                    viewModel = cartViewModel,
                    onAddComplimentClicked = viewModel::onAddComplimentClicked,
                    onOrderCreated = { viewModel.onOrderCreated(it) },
                    onCartUpdated = viewModel::updateCarts
                )
                // Shares the screen view model rather than the cart one, so items picked here
                // update screen state directly.
                ComplimentsAddToCartBottomSheet(
                    showBottomSheetComposable = state.showAddToCartBottomSheet,
                    onDismissRequest = viewModel::onAddToCartBottomSheetDismissed,
                    complimentsViewModel = viewModel
                )
                // The order sheet is composed only once orderState is non-null; on close it
                // returns to the dashboard when needToShowHomeScreen is set, otherwise it just
                // hides.
                state.orderState?.let { orderState ->
                    ComplimentsOrderBottomSheet(
                        visible = state.showOrderBottomSheet,
                        state = orderState,
                        onDismissRequest = {
                            if (orderState.needToShowHomeScreen) {
                                showDashboard()
                            } else {
                                viewModel.hideOrderBottomSheet()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    fun showDishScreen(model: DishDetailsModel) {
        // A lookup with the class name as tag skips opening when a dish sheet under that tag is
        // already present, so a repeated model does not stack sheets.
        if (supportFragmentManager.findFragmentByTag(
                DishDetailsBottomSheet::class.java.name
            ) == null
        ) {
            val fragment = DishDetailsBottomSheet.newInstance(model)
            fragment.show(supportFragmentManager)
        }
    }

    private fun showPickRestaurantOnMap() {
        // The map screen receives the restaurant list as already filtered by dish availability in
        // the picker state.
        val model = PickRestaurantOnMapModel(
            cartType = CartType.COMPLIMENT_IN_RESTAURANT,
            filteredRestaurantIds = pickRestaurantViewModel.state.restaurantsByDishAvailability
        )
        // The same cart type as in onCreate is used, so the map works with the
        // compliment-in-restaurant cart.
        PickRestaurantOnMapActivity.startActivity(this, model)
    }

    private fun showRegularCartScreen() {
        // Same duplicate guard as showDishScreen, keyed by the regular cart sheet's class name.
        if (supportFragmentManager.findFragmentByTag(
                CartBottomSheet::class.java.name
            ) == null
        ) {
            // This is the regular cart, not the compliment cart, reached from the screen's cart
            // button and tagged with the Compliments app section.
            val fragment = CartBottomSheet.newInstance(
                CartTypeModel(
                    cartType = CartType.REGULAR,
                    appSection = AppSection.Compliments
                )
            )
            fragment.show(supportFragmentManager)
        }
    }

    private fun showDashboard() {
        startActivity(DashboardActivity.createReturnToHomeIntent(this))
    }

    private fun showOrderDetailsScreen(model: OrderDetailModel) {
        // Only the order id is carried over into the details model.
        val fragment = OrderDetailsBottomSheet.newInstance(OrderDetailsModel(model.id))
        fragment.show(supportFragmentManager)
    }

    private fun showOrderPaymentScreen(model: OrderPaymentModel) {
        val fragment = OrderPaymentDialog.newInstance(model)
        fragment.show(supportFragmentManager)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTableComplimentSelected(event: ComplimentsEvent.OnDishSelected) {
        // Restaurants are filtered by the screen state's filteredRestaurant value, passed as
        // list, before the selection is applied.
        pickRestaurantViewModel.filterRestaurantsByDishAvailability(
            list = viewModel.state.filteredRestaurant
        )
        viewModel.onOnTableComplimentSelected()
        // The state is read again, as the selection above may change it
        cartViewModel.onOnTableComplimentSelected(
            item = event.item,
            isCartDisplayed = viewModel.state.showCartBottomSheet
        )
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedRestaurantIdReceived(event: ComplimentsEvent.OnRestaurantSelected) {
        // Handles a restaurant chosen elsewhere exactly like a pick in the restaurant sheet,
        // including the rebuild of addable compliments after the cart view model finishes.
        viewModel.onRestaurantSelected()
        cartViewModel.onRestaurantSelected(restId = event.restId) {
            viewModel.buildComplimentsForAdd()
        }
    }

    /**
     * The event payload is ignored; any change to the regular cart only triggers a recheck of cart
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(@Suppress("unused_parameter") event: CartEvents.RegularCartChanged) {
        viewModel.onCartStateChanged()
    }

    /**
     * Shares its handling with onCartUpdated, so a change in either cart triggers the same
     * recheck.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBezTarelokCartUpdated(@Suppress("unused_parameter") event: CartEvents.BezTarelokCartChanged) {
        viewModel.onCartStateChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(
        @Suppress("unused_parameter") event: ForceRefreshScreenEvent
    ) {
        // A force-refresh event reloads the whole screen state.
        viewModel.updateState()
    }

    /**
     * Unlike the onCartClicked callback given to ComplimentsScreen, which opens the regular cart
     * fragment, this opens the compliment cart sheet through state.
     */
    fun onCartClicked() {
        viewModel.showCartBottomSheet()
    }
}
