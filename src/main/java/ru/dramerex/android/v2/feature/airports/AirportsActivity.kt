/*
 * Hosts the airport ordering flow as a Compose screen. It reads an AirportsModel from the
 * launching intent, seeds the selection and menu view models with it, and renders AirportsScreen,
 * whose callbacks open bottom sheets, dialogs and other activities. The three view models hold the
 * screen state and are refreshed from outside in two ways: EventBus events delivered through
 * DramerexApplication, and a local "CART_EVENT" broadcast receiver. Both are registered in
 * onCreate and released in onDestroy. Most sheets are shown only when no fragment is found under a
 * tag equal to that sheet's class name, so repeated taps do not stack copies.
 */
package ru.dramerex.android.v2.feature.airports

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.airports.list.events.AirportRestaurantTimeResultEvent
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.cart.broadcast.CartBroadcastReceiver
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dashboard.events.DashboardNavbarEvent
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.events.AirportMenuEvent
import ru.dramerex.android.v2.feature.airports.menu.AirportMenuViewModel
import ru.dramerex.android.v2.feature.airports.model.AirportsModel
import ru.dramerex.android.v2.feature.airports.selection.AirportMenuScreenMode
import ru.dramerex.android.v2.feature.airports.selection.SelectAirportViewModel
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemType
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet
import ru.dramerex.android.v2.feature.search.SearchActivity
import ru.dramerex.android.v2.feature.search.SearchModel

@AndroidEntryPoint
class AirportsActivity : Hilt_AirportsActivity() {

    /**
     * Assigned in onCreate before setContent, because registerForActivityResult must be called
     * before the activity is started. showSearchScreen therefore depends on onCreate having run
     * first.
     */
    private lateinit var searchLauncher: ActivityResultLauncher<Intent>
    private val selectAirportViewModel: SelectAirportViewModel by viewModels()
    private val menuViewModel: AirportMenuViewModel by viewModels()
    private val screenViewModel: AirportsScreenViewModel by viewModels()

    /**
     * Lazy, so one instance is built when onCreate registers it, and that same instance is passed
     * to unregisterReceiver in onDestroy. Every cart broadcast it receives re-reads the menu
     * state.
     */
    private val cartBroadcastReceiver: CartBroadcastReceiver by lazy {
        CartBroadcastReceiver {
            menuViewModel.updateState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same colour is passed for both the light and the dark variant, so the navigation bar
        // colour does not change with the system theme.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                resources.getColor(ru.dramerex.android.R.color.bottom_navbar_bg_secondary, theme),
                resources.getColor(ru.dramerex.android.R.color.bottom_navbar_bg_secondary, theme)
            )
        )

        (intent.getSerializableExtra(MODEL_KEY) as? AirportsModel)?.let {
            // Runs only when the extra is present and really is an AirportsModel. Otherwise the
            // view models keep their defaults, and the screen is still tracked and shown.
            selectAirportViewModel.onActivityModelReceived(
                restaurants = it.restaurantsList,
                showRestaurantMenu = it.showRestaurantMenu
            )
            // Passes the dish SKU from the model so the menu can scroll to that dish.
            menuViewModel.updateDishSkuForScroll(it.dishSkuForScroll)
        }
        screenViewModel.trackOpenScreen()
        // Needed for the @Subscribe methods below to receive events. It is matched by unsubscribe
        // in onDestroy.
        DramerexApplication.self.subscribe(this)
        // Not exported, so other apps cannot deliver broadcasts to this receiver.
        ContextCompat.registerReceiver(
            this,
            cartBroadcastReceiver,
            IntentFilter("CART_EVENT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // -1 is the fallback when "category" is missing, and takeIf drops it. A returned
                // category 5 becomes setMenuCategoryForScroll(5). A cancelled search, or a result
                // with no data, changes nothing.
                result.data?.getIntExtra("category", -1).takeIf { it != -1 }
                    ?.let { menuViewModel.setMenuCategoryForScroll(it) }
            }
        }

        setContent {
            AppTheme {
                // Keyed on Unit, so mountData runs once when this composition starts, not on every
                // recomposition. A recreated activity starts a new composition and runs it again.
                LaunchedEffect(Unit) {
                    selectAirportViewModel.mountData()
                }
                AirportsScreen(
                    screenViewModel = screenViewModel,
                    selectAirportViewModel = selectAirportViewModel,
                    menuViewModel = menuViewModel,
                    onBackClick = { finish() },
                    onIntervalSelected = { showIntervalPickerScreen(it) },
                    onMenuClick = { showSearchScreen() },
                    onDishSelected = { showDishScreen(it.first, it.second) },
                    onActionSelected = { showSignUpScreen(it) },
                    onCartClick = { showCartScreen() },
                    onProfileClick = { showProfile() },
                    onAirportSelectClick = { showChatScreen() },
                    onActiveOrderClick = { onActiveOrderClicked(it) }
                )

                // The compliment sheet is composed whenever this state is non-null. Dismissing it
                // is reported back to screenViewModel.
                screenViewModel.state.complimentInRestaurantBottomSheetState?.let { complimentInormationSheetState ->
                    ComplimentsOrderBottomSheet(
                        visible = true,
                        state = complimentInormationSheetState,
                        onDismissRequest = { screenViewModel.onComplimentBottomSheetDismissed() }
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to all fragments currently attached to supportFragmentManager, so
        // sheets that started activities for a result receive it through this activity.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
        // Pairs with the registration in onCreate. It relies on the lazy receiver being the same
        // instance that was registered.
        unregisterReceiver(cartBroadcastReceiver)
    }

    private fun showIntervalPickerScreen(intervalPickerModel: IntervalPickerModel) {
        val dialog = supportFragmentManager.findFragmentByTag(IntervalPickerDialog::class.java.name)

        // If a picker is already attached, the new model is ignored rather than replacing the open
        // picker.
        if (dialog == null) IntervalPickerDialog.newInstance(intervalPickerModel).show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirportRestaurantTimeResultEventReceived(event: AirportRestaurantTimeResultEvent) {
        // The menu is refreshed only in Menu mode. The delivery time below is updated in every
        // mode.
        if (selectAirportViewModel.state.airportMenuScreenMode == AirportMenuScreenMode.Menu) {
            menuViewModel.updateState()
        }
        selectAirportViewModel.updateDeliveryTime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.AirportCartChanged) {
        // A cart change refreshes the selection view model through its onResume path and the
        // menu's cart state.
        selectAirportViewModel.onResume()
        menuViewModel.updateCartState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreferredDishesUpdatedEventReceived(event: AirportMenuEvent.PreferredDishesUpdated) {
        // Preferred dishes are reloaded first, then the menu state is rebuilt.
        menuViewModel.updatePreferredDishes()
        menuViewModel.updateMenuState()
    }

    private fun showDishScreen(dish: Dish, menuId: String?) {
        if (supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) == null) {
            // Opens the dish with its actions and an AIRPORT cart. menuId is passed as
            // openedFromCategory, and analytics are tagged as AeroMenu.
            DishDetailsBottomSheet.newInstance(
                DishDetailsModel(
                    dishProvider = DishObjectProvider(dish),
                    areActionsVisible = true,
                    cartTypeModel = CartTypeModel(CartType.AIRPORT),
                    openedFromCategory = menuId,
                    appSection = AppSection.AeroMenu
                )
            ).show(supportFragmentManager)
        }
    }

    private fun showSearchScreen() {
        val model = SearchModel(cartType = CartType.AIRPORT)
        // The result comes back to searchLauncher, which handles the category scroll.
        searchLauncher.launch(SearchActivity.createIntent(this, model))
    }

    private fun showSignUpScreen(afterAuthAction: () -> Unit) {
        val dialog = supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name)
        if (dialog == null) {
            AuthBottomSheet.newInstance().apply {
                // After a successful sign-in the cart state is refreshed before the caller's
                // action runs. If an auth sheet is already attached, no new callback is set and
                // afterAuthAction is not run.
                setAuthCallback(object : OnAuthSuccessCallback {
                    override fun onAuthSuccess() {
                        menuViewModel.updateCartState()
                        afterAuthAction()
                    }
                })
            }.show(supportFragmentManager)
        }
    }

    fun showCartScreen() {
        // Fully qualified because it is a different CartTypeModel from the imported cart.di one
        // used for dish details.
        val cartTypeModel = ru.dramerex.android.feature.redesign.cart.model.CartTypeModel(
            cartType = CartType.AIRPORT,
            appSection = AppSection.AeroMenu
        )
        val page = supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.name)

        if (page == null) CartBottomSheet.newInstance(cartTypeModel).show(supportFragmentManager)
    }

    private fun showProfile() {
        // Finishes this activity and then posts OnProfileClicked for the dashboard to handle.
        val openProfileAction: () -> Unit = {
            finish()
            DramerexApplication.self.sendEvent(DashboardNavbarEvent.OnProfileClicked)
        }

        // Guests are sent through sign-up first, and the profile opens only once auth succeeds.
        if (menuViewModel.isAuthorized()) openProfileAction()
        else {
            showSignUpScreen {
                openProfileAction()
            }
        }
    }

    private fun showChatScreen() {
        ChatActivity.startActivity(this)
    }

    private fun onActiveOrderClicked(item: ActiveOrderItemModel) {
        // Pay and Detail use orderId, Rate uses reviewOrderNumber, and in each case a null value
        // does nothing. ComplimentInRestaurant is handed to screenViewModel.
        when (item.activeOrderItemType) {
            ActiveOrderItemType.Pay -> item.orderId?.let { payForOrder(OrderPaymentModel(it)) }
            ActiveOrderItemType.Rate -> item.reviewOrderNumber?.let { showOrderDetailsScreen(it.toString()) }
            ActiveOrderItemType.Detail -> item.orderId?.let { showOrderDetailsScreen(it.toString()) }
            ActiveOrderItemType.ComplimentInRestaurant -> screenViewModel.onComplimentInRestaurantClicked(item)
        }
    }

    private fun payForOrder(model: OrderPaymentModel) {
        // Shown directly, without the tag lookup the other sheets use.
        OrderPaymentDialog.newInstance(model).show(supportFragmentManager)
    }

    private fun showOrderDetailsScreen(id: String) {
        val model = OrderDetailsModel(
            id = id
        )
        // Receives the id as a String, converted from orderId or reviewOrderNumber by the caller.
        OrderDetailsBottomSheet.newInstance(model).show(supportFragmentManager)
    }

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * The model is read back in onCreate with getSerializableExtra under MODEL_KEY.
         */
        fun startActivity(context: FragmentActivity, model: AirportsModel) {
            context.startActivity(Intent(context, AirportsActivity::class.java)
                .putExtra(MODEL_KEY, model))
        }
    }
}
