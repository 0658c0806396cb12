/*
 * Hosts the special-menu flow as a Compose screen backed by three activity-scoped view models: a
 * screen model holding the selected special id and screen mode, a category-selection model and a
 * menu model. In onCreate, intent extras seed these models before the content is set. The
 * composition then watches menu-state flags and turns each into a one-shot dialog, bottom sheet or
 * activity launch, clearing the flag right after. An event-bus subscription and a broadcast
 * receiver refresh cart, preferred-dish and menu state while the activity lives. Both are
 * registered in onCreate and released in onDestroy.
 */
package ru.dramerex.android.v2.feature.specialmenu

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.fragment.DeliveryNotAvailableForAddressBottomsheet
import ru.dramerex.android.feature.dashboard.events.DashboardNavbarEvent
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishIdProvider
import ru.dramerex.android.feature.dish.details.dialog.DishMenuSlug
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.dish.details.dialog.DishProvider
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver.SubmitSpecialMenuDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuOpenFromDishModel
import ru.dramerex.android.feature.specialmenu.neworderdialog.fragment.SpecialMenuNewOrderDialogFragment
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemType
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet
import ru.dramerex.android.v2.feature.specialmenu.category.SpecialMenuSelectCategoryScreenViewModel
import ru.dramerex.android.v2.feature.specialmenu.event.SpecialMenuEvent
import ru.dramerex.android.v2.feature.specialmenu.menu.SpecialMenuMenuScreenViewModel

/**
 * Hilt entry point, so the viewModels delegates below can obtain injected view models for this
 * activity.
 */
@AndroidEntryPoint
class SpecialMenuActivity : Hilt_SpecialMenuActivity() {
    /**
     * All three view models are scoped to this activity, so they outlive configuration changes.
     * The same instances are handed to the Compose screen and used by the handlers and event
     * subscribers below.
     */
    internal val screenViewModel by viewModels<SpecialMenuScreenViewModel>()
    internal val selectCategoryViewModel by viewModels<SpecialMenuSelectCategoryScreenViewModel>()
    internal val menuViewModel by viewModels<SpecialMenuMenuScreenViewModel>()

    // Refreshes the menu state once a delivery type has been submitted
    private val receiver by lazy {
        // Created lazily on first access in onCreate. The same instance must be passed to
        // unregisterReceiver in onDestroy, so it is held in a property rather than built inline.
        SubmitSpecialMenuDeliveryTypeBroadcastReceiver {
            menuViewModel.updateState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation bar scrim uses the same color in light and dark themes. The status bar
        // keeps the default style until setWhiteStatusBarContent or setBlackStatusBarContent
        // changes it.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                darkScrim = resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
            )
        )
        // Registers with the application's event bus so the @Subscribe methods below receive cart
        // and preferred-dish events; paired with unsubscribe in onDestroy.
        DramerexApplication.self.subscribe(this)

        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app. The action string
        // must match the one used by whoever sends the delivery-type submission.
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter("SUBMIT_SPECIAL_MENU_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Enabled from the start and bound to this activity's lifecycle, so it is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In Menu mode, back does not close the activity. It clears the selected
                    // special id and the menu state instead. In any other mode the activity
                    // finishes.
                    if (screenViewModel.state.screenMode == SpecialMenuScreenMode.Menu) {
                        screenViewModel.resetSpecialId()
                        menuViewModel.resetState()
                    } else {
                        finish()
                    }
                }
            })

        (intent?.getSerializableExtra(MODEL_KEY) as? SpecialMenuModel)?.let(::updateModel)

        (intent?.getSerializableExtra(DEEPLINK_MODEL_KEY) as? SpecialMenuDeeplinkModel)?.let(::updateDeeplinkModel)

        (intent?.getSerializableExtra(CATEGORY_MODEL_KEY) as? SpecialMenuOpenFromDishModel)?.let {
            // Each companion start helper sets at most one of the three extras, so normally only
            // one of these blocks runs, and as? skips absent extras. This branch narrows the
            // category list to the dish's events and passes only the SKU; other SpecialMenuModel
            // fields keep their defaults.
            selectCategoryViewModel.updateCategoriesForFilter(it.eventsList)
            val menuModel = SpecialMenuModel(dishSkuForScroll = it.skuDishForScroll)
            menuViewModel.updateSpecialMenuModel(menuModel)
        }

        // Screen callbacks are routed to this activity's show methods, which own all fragment and
        // activity navigation for the flow.
        setContent {
            AppTheme {
                SpecialMenuScreen(
                    screenViewModel = screenViewModel,
                    selectCategoryViewModel = selectCategoryViewModel,
                    menuViewModel = menuViewModel,
                    onBackPressed = {
                        finish()
                    },
                    onCategoryClicked = {
                        showCartScreen(it)
                    },
                    onDishClicked = { dish, categoryId, eventName ->
                        showDishScreen(dish, categoryId, eventName)
                    },
                    onMenuAction = {
                        showSignUpScreen(it)
                    },
                    onPositionChanged = {
                        showNewOrderDialog(it.first, it.second)
                    },
                    onSearchChanged = ::showLinkInBrowser,
                    onCartClick = ::showProfile,
                    onOrderClick = ::showChatScreen,
                    onActiveOrderClick = ::onActiveOrderClicked
                )
            }

            // The compliment sheet is composed only while the state holds a non-null value, and
            // dismissal is reported back to the menu view model.
            val complimentInRestaurantBottomSheetState = menuViewModel.state.complimentInRestaurantBottomSheetState
            if (complimentInRestaurantBottomSheetState != null) {
                ComplimentsOrderBottomSheet(
                    visible = true,
                    complimentInRestaurantBottomSheetState,
                    onDismissRequest = { menuViewModel.onComplimentBottomSheetDismissed() },
                )
            }

            val showNewOrderDialog = menuViewModel.state.showNewOrderDialog
            // Keyed on the flag, so it reruns whenever the flag changes, and it re-reads the
            // current state rather than the captured value. It opens the dialog only when the
            // first cart item has a special id and a category is selected. For example, cart item
            // specialId 5 and selected category 7 call showNewOrderDialog(5, 7). If either value
            // is null, the flag stays true and nothing opens until it changes again.
            LaunchedEffect(showNewOrderDialog) {
                if (menuViewModel.state.showNewOrderDialog) {
                    val specialId = menuViewModel.state.cart?.items?.firstOrNull()?.specialId
                    val selectedCategoryId = menuViewModel.state.specialMenuCategoryId
                    if (specialId != null && selectedCategoryId != null) {
                        showNewOrderDialog(specialId, selectedCategoryId)
                        menuViewModel.updateNewOrderDialogVisibility(value = false)
                    }
                }
            }

            val addressNotAvailableForDelivery = menuViewModel.state.addressNotAvailableForDelivery
            // Runs once per distinct address value. A non-null address opens the sheet and is then
            // reset, so it is not shown again on recomposition.
            LaunchedEffect(addressNotAvailableForDelivery) {
                menuViewModel.state.addressNotAvailableForDelivery?.let {
                    showDeliveryNotAvailableForAddressBottomSheet(it)
                    menuViewModel.resetAddressNotAvailableForDelivery()
                }
            }

            val showDeliverySelectionScreen = menuViewModel.state.showDeliverySelectionScreen
            // A null delivery type is passed through as is; showDeliverySelectionActivity turns it
            // into DELIVERY. The flag is cleared after launching so returning here does not
            // relaunch the screen.
            LaunchedEffect(showDeliverySelectionScreen) {
                if (menuViewModel.state.showDeliverySelectionScreen) {
                    val deliveryType = menuViewModel.state.deliveryTypeModel?.deliveryType
                    showDeliverySelectionActivity(deliveryType, menuViewModel.state.specialMenuCategoryId)
                    menuViewModel.updateDeliveryScreenVisibility(false)
                }
            }
        }
    }

    /**
     * Forwards every result to all attached fragments, so a fragment that started an activity for
     * result through this host still receives it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Releases the bus subscription and the receiver registered in onCreate, so neither keeps
     * delivering to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
        unregisterReceiver(receiver)
    }

    /**
     * The special id is updated only when categoryIdForOpen is non-null, while the menu model
     * always receives the full model.
     */
    private fun updateModel(model: SpecialMenuModel) {
        model.categoryIdForOpen?.let(screenViewModel::updateSpecialId)
        menuViewModel.updateSpecialMenuModel(model)
    }

    /**
     * The special id is set first and then read back. The category and dish deeplink are applied
     * only if the screen model holds a non-null special id after the update.
     */
    private fun updateDeeplinkModel(model: SpecialMenuDeeplinkModel) {
        screenViewModel.updateSpecialId(model.categoryId)
        if (screenViewModel.state.specialId != null) {
            menuViewModel.updateSpecialMenuCategory(model.categoryId)
            model.dishSkuOrSlug?.let {
                showDishScreen(
                    dishSkuOrSlug = it,
                    specialId = model.categoryId
                )
            }
        }
    }

    /**
     * Delivered on the main thread, so view-model updates happen on the UI thread. The menu cart
     * is refreshed only when a category is selected, while the category list's cart is always
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.SpecialMenuCartChanged) {
        if (menuViewModel.state.specialMenuCategoryId != null) {
            menuViewModel.updateCartState()
        }
        selectCategoryViewModel.updateCart()
    }

    /**
     * Preferred dishes are refreshed first so that the rebuilt menu state uses the updated
     * preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreferredDishesUpdatedEventReceived(event: SpecialMenuEvent.PreferredDishesUpdated) {
        menuViewModel.updatePreferredDishes()
        menuViewModel.updateMenuState()
    }

    /**
     * The class-name tag lookup keeps repeated taps from stacking a second cart sheet. It only
     * blocks a duplicate if the sheet was added under that tag.
     */
    internal fun showCartScreen(specialId: Int) {
        val appSection = AppSection.SpecialMenu
        val model = CartTypeModel(
            cartType = CartType.SPECIAL,
            specialId = specialId,
            appSection = appSection
        )

        val tag = CartBottomSheet::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val bottomSheet = CartBottomSheet.newInstance(model)
            bottomSheet.show(supportFragmentManager)
        }
    }

    /**
     * Uses the cart feature's CartTypeModel, written fully qualified. It is a different type from
     * the imported redesign CartTypeModel used in showCartScreen.
     */
    internal fun showDishScreen(dish: Dish, specialId: Int, eventName: String?) {
        val model = DishDetailsModel(
            dishProvider = DishObjectProvider(dish),
            areActionsVisible = true,
            cartTypeModel = ru.dramerex.android.feature.cart.di.CartTypeModel(
                cartType = CartType.SPECIAL,
                specialId = specialId
            ),
            openedFromCategory = eventName,
            appSection = AppSection.SpecialMenu
        )
        showDishScreen(model)
    }

    /**
     * Picks the provider from the deeplink text. A digits-only value such as "12345" becomes
     * DishIdProvider; anything containing another character, such as "raf-latte", becomes
     * DishMenuSlug.
     */
    private fun showDishScreen(dishSkuOrSlug: String, specialId: Int) {
        val cartTypeModel = ru.dramerex.android.feature.cart.di.CartTypeModel(
            cartType = CartType.SPECIAL,
            specialId = specialId
        )
        val dishProvider: DishProvider = if (TextUtils.isDigitsOnly(dishSkuOrSlug)) {
            DishIdProvider(dishSkuOrSlug)
        } else {
            DishMenuSlug(dishSkuOrSlug)
        }
        val model = DishDetailsModel(
            dishProvider = dishProvider,
            areActionsVisible = true,
            cartTypeModel = cartTypeModel,
            appSection = AppSection.SpecialMenu
        )
        showDishScreen(model)
    }

    /**
     * Single path for opening the dish sheet. Like the cart sheet, it is skipped if one with the
     * same tag is already present.
     */
    private fun showDishScreen(model: DishDetailsModel) {
        val tag = DishDetailsBottomSheet::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val bottomSheet = DishDetailsBottomSheet.newInstance(model)
            bottomSheet.show(supportFragmentManager)
        }
    }

    /**
     * Resolves a conflict between the category the cart belongs to (cartCategoryId) and the one
     * the user picked (selectedCategoryId). Clearing switches to the picked category, completing
     * switches to the cart's category and opens its cart, and cancelling leaves Menu mode as back
     * does.
     */
    internal fun showNewOrderDialog(cartCategoryId: Int, selectedCategoryId: Int) {
        val fragment = SpecialMenuNewOrderDialogFragment.newInstance(false)
        fragment.show(supportFragmentManager)
        fragment.setClearCartListener {
            clearCurrentCart(selectedCategoryId)
        }
        fragment.setCompleteCurrentOrderListener {
            screenViewModel.updateSpecialId(cartCategoryId)
            menuViewModel.updateSpecialMenuCategory(cartCategoryId)
            showCartScreen(cartCategoryId)
        }
        fragment.setCancelListener {
            if (screenViewModel.state.screenMode == SpecialMenuScreenMode.Menu) {
                screenViewModel.resetSpecialId()
                menuViewModel.resetState()
            }
        }
    }

    /**
     * The switch to the picked category happens inside the callback given to clearCurrentCart, not
     * before the call. The cart state is refreshed only when the screen is in Menu mode.
     */
    private fun clearCurrentCart(selectedCategoryId: Int) {
        screenViewModel.clearCurrentCart {
            screenViewModel.updateSpecialId(selectedCategoryId)
            menuViewModel.updateSpecialMenuCategory(selectedCategoryId)
            if (screenViewModel.state.screenMode == SpecialMenuScreenMode.Menu) {
                menuViewModel.updateCartState()
            }
        }
    }

    /**
     * Unlike the cart and dish sheets there is no tag check here. Repeats are avoided by the
     * LaunchedEffect resetting the address after each show.
     */
    internal fun showDeliveryNotAvailableForAddressBottomSheet(address: String) {
        val model = DeliveryNotAvailableModel(
            address = address,
            cartType = CartType.SPECIAL,
            specialCategoryId = menuViewModel.state.specialMenuCategoryId
        )
        DeliveryNotAvailableForAddressBottomsheet
            .newInstance(model)
            .show(supportFragmentManager)
    }

    /**
     * runCatching absorbs the failure when no installed app can handle the URL, so an unopenable
     * link does nothing visible.
     */
    internal fun showLinkInBrowser(url: String) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            startActivity(intent)
        }
    }

    /**
     * The profile lives on the dashboard, so this activity finishes and posts OnProfileClicked.
     * Unauthorized users go through the auth sheet first, and the same action runs after a
     * successful sign-in.
     */
    internal fun showProfile() {
        val onClick = {
            finish()
            DramerexApplication.self.sendEvent(DashboardNavbarEvent.OnProfileClicked)
        }
        if (menuViewModel.isAuthorized()) {
            onClick()
        } else {
            showSignUpScreen { onClick() }
        }
    }

    /**
     * A missing delivery type defaults to DELIVERY. The category id may be null and is passed on
     * unchanged.
     */
    internal fun showDeliverySelectionActivity(deliveryType: DeliveryType?, specialCategoryId: Int?) {
        val model = DeliverySelectionModel(
            cartType = CartType.SPECIAL,
            specialCategoryId = specialCategoryId,
            deliveryType = deliveryType ?: DeliveryType.DELIVERY
        )
        DeliverySelectionActivity.startActivity(this, model)
    }

    /**
     * On success, the cart state is refreshed before the caller's action runs. If an auth sheet is
     * already showing, no new sheet is created and this call's afterAuthAction is never run.
     */
    internal fun showSignUpScreen(afterAuthAction: () -> Unit) {
        val tag = AuthBottomSheet::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            AuthBottomSheet
                .newInstance()
                .apply {
                    setAuthCallback(
                        object : OnAuthSuccessCallback {
                            override fun onAuthSuccess() {
                                menuViewModel.updateCartState()
                                afterAuthAction()
                            }
                        }
                    )
                }.show(supportFragmentManager)
        }
    }

    internal fun showChatScreen() {
        ChatActivity.startActivity(this)
    }

    /**
     * SystemBarStyle.dark means a dark background with light content, so status bar icons turn
     * white over a transparent bar. The navigation bar style repeats onCreate so it is not reset
     * by this call.
     */
    fun setWhiteStatusBarContent() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                darkScrim = resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
            )
        )
    }

    /**
     * SystemBarStyle.light with transparent colors gives dark status bar icons over a transparent
     * bar, for screens with light content behind it.
     */
    fun setBlackStatusBarContent() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                darkScrim = resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
            )
        )
    }

    /**
     * Acts only in SelectCategory mode with a non-null id; otherwise the call is ignored.
     */
    fun openCategoryScreen(categoryId: Int?) {
        if (screenViewModel.state.screenMode == SpecialMenuScreenMode.SelectCategory && categoryId != null) {
            screenViewModel.updateSpecialId(categoryId)
            menuViewModel.updateSpecialMenuCategory(categoryId)
        }
    }

    /**
     * Pay and Detail need orderId, and Rate needs reviewOrderNumber; a null id means the tap does
     * nothing. The compliment case is handed to the menu view model, whose sheet state is composed
     * in setContent.
     */
    internal fun onActiveOrderClicked(item: ActiveOrderItemModel) {
        when (item.activeOrderItemType) {
            ActiveOrderItemType.Pay -> item.orderId?.let { orderId ->
                payForOrder(OrderPaymentModel(orderId))
            }

            ActiveOrderItemType.Rate -> item.reviewOrderNumber?.let { orderNumber ->
                showOrderDetailsScreen(orderNumber.toString())
            }

            ActiveOrderItemType.Detail -> item.orderId?.let { orderId ->
                showOrderDetailsScreen(orderId.toString())
            }

            ActiveOrderItemType.ComplimentInRestaurant -> menuViewModel.onComplimentInRestaurantClicked(item)
        }
    }

    private fun payForOrder(model: OrderPaymentModel) {
        OrderPaymentDialog
            .newInstance(model)
            .show(supportFragmentManager)
    }

    /**
     * Both Rate and Detail arrive here as strings passed as orderNumber: Rate sends the review
     * order number and Detail sends the order id.
     */
    private fun showOrderDetailsScreen(id: String) {
        val model = OrderDetailsModel(id = id)
        val bottomSheet = OrderDetailsBottomSheet.newInstance(model)
        bottomSheet.show(supportFragmentManager)
    }

    /**
     * The keys are private, so callers go through the startActivity helpers below, each setting at
     * most one key. The models must be Serializable, because onCreate reads them back with
     * getSerializableExtra.
     */
    companion object {
        private const val MODEL_KEY = "MODEL_KEY"
        private const val DEEPLINK_MODEL_KEY = "DEEPLINK_MODEL_KEY"
        private const val CATEGORY_MODEL_KEY = "CATEGORY_MODEL_KEY"

        fun startActivity(context: FragmentActivity, model: SpecialMenuModel) {
            val intent = Intent(context, SpecialMenuActivity::class.java)
                .putExtra(MODEL_KEY, model)
            context.startActivity(intent)
        }

        /**
         * Starts with no extras, so onCreate skips every seeding branch and the screen opens in
         * its default state.
         */
        fun startActivity(context: FragmentActivity) {
            val intent = Intent(context, SpecialMenuActivity::class.java)
            context.startActivity(intent)
        }

        fun startActivity(context: FragmentActivity, model: SpecialMenuDeeplinkModel) {
            val intent = Intent(context, SpecialMenuActivity::class.java)
                .putExtra(DEEPLINK_MODEL_KEY, model)
            context.startActivity(intent)
        }

        fun startActivity(context: FragmentActivity, model: SpecialMenuOpenFromDishModel) {
            val intent = Intent(context, SpecialMenuActivity::class.java)
                .putExtra(CATEGORY_MODEL_KEY, model)
            context.startActivity(intent)
        }
    }
}
