/*
 * Hosts the delivery menu screen for the BEZ_TARELOK cart type and routes its callbacks to bottom
 * sheets, dialogs and other activities. In onCreate it registers for app events, tracks the screen
 * opening, registers the search launcher, handles intent extras for a dish deeplink or the cart
 * sheet, then sets Compose content driven by two view models. The menu view model's state raises
 * one-shot flags that the content turns into navigation and then clears. Bus events about delivery
 * type, cart and preferred dishes refresh that view model, and onDestroy undoes the registration
 * made in onCreate.
 */
package ru.dramerex.android.v2.feature.beztarelok

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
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
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableDialog
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableModel
import ru.dramerex.android.feature.beztarelok.delivery.type.events.BezTarelokDeliveryTypeEvent
import ru.dramerex.android.feature.beztarelok.menu.events.BezTarelokMenuEvent
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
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
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.beztarelok.menu.BezTarelokMenuScreenViewModel
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemType
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet
import ru.dramerex.android.v2.feature.search.SearchActivity
import ru.dramerex.android.v2.feature.search.SearchModel

@AndroidEntryPoint
class BezTarelokActivity : Hilt_BezTarelokActivity() {
    /**
     * Assigned in onCreate, so showSearchScreen must not run before onCreate; results arrive in
     * onSearchResult.
     */
    private lateinit var searchLauncher: ActivityResultLauncher<Intent>

    private val menuViewModel: BezTarelokMenuScreenViewModel by viewModels()

    private val screenViewModel: BezTarelokScreenViewModel by viewModels()

    /**
     * Brings the dashboard forward before the default back handling, so leaving this screen lands
     * on the dashboard.
     */
    override fun onBackPressed() {
        showDashboardActivity()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments to auto are the same color, so the navigation bar looks the same in light
        // and dark mode; the status bar keeps its default style here.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
            ),
        )
        // Paired with the unsubscribe in onDestroy; the @Subscribe handlers below depend on this
        // registration.
        DramerexApplication.self.subscribe(this)
        screenViewModel.trackOpenScreen()
        // Registration happens during onCreate because activity result launchers must be
        // registered before the activity is started.
        searchLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onSearchResult
        )

        // A safe cast leaves deeplinkModel null when the extra is missing or has another type, and
        // then no dish sheet opens.
        val deeplinkModel = intent?.getSerializableExtra(DEEPLINK_MODEL_KEY) as? BezTarelokDeeplinkModel
        deeplinkModel?.let { processDeeplink(it) }

        // Set only by startActivityWithShowingCart; a plain start defaults to false and skips the
        // cart sheet.
        if (intent.getBooleanExtra(CART_MODEL_KEY, false)) showCartScreen()

        setContent {
            val state = menuViewModel.state
            AppTheme {
                BezTarelokScreen(
                    screenViewModel = screenViewModel,
                    menuViewModel = menuViewModel,
                    onBackClick = ::showDashboardActivity,
                    onOpenCart = ::showCartScreen,
                    onDishAdd = { showDishScreen(it.first, it.second) },
                    onDishAction = ::showSignUpScreen,
                    onProfileClick = ::showProfile,
                    onOrderClick = ::showChatScreen,
                    onActiveOrderClick = ::onActiveOrderClicked,
                    onCheckoutClick = ::showSearchScreen,
                )
            }

            // The compliment sheet is shown only while its state is non-null; dismissal goes back
            // to the view model, which decides when to clear it.
            state.complimentInRestaurantBottomSheetState?.let {
                ComplimentsOrderBottomSheet(
                    visible = true,
                    state = it,
                    onDismissRequest = menuViewModel::onComplimentBottomSheetDismissed
                )
            }

            // Keyed on the flag: when it turns true the dialog is shown once and the flag is
            // reset, so later recompositions do not show it again; the reset relaunches the effect
            // with false, which does nothing.
            LaunchedEffect(state.showDeliveryNotAvailableForAddressDialog) {
                if (state.showDeliveryNotAvailableForAddressDialog) {
                    showDeliveryNotAvailableDialog()
                    menuViewModel.updateDeliveryNotAvailableForAddressDialogVisibility(false)
                }
            }

            // Same one-shot pattern as above; the current delivery type is passed along, and null
            // is resolved in showDeliverySelectionActivity.
            LaunchedEffect(state.showDeliverySelectionScreen) {
                if (state.showDeliverySelectionScreen) {
                    showDeliverySelectionActivity(state.deliveryTypeInfo?.deliveryType)
                    menuViewModel.updateDeliveryScreenVisibility(false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to every fragment directly held by supportFragmentManager, so
        // sheets hosted here receive results sent to the activity.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Public so it can be called from outside; a new sheet is created only while no fragment
     * carries the CartBottomSheet class name as its tag, so repeated calls do not stack sheets.
     */
    fun showCartScreen() {
        val deliveryTypeModel = CartTypeModel(CartType.BEZ_TARELOK, appSection = AppSection.BezTarelokMenu)
        if (supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.name) == null) {
            val bottomSheet = CartBottomSheet.Companion.newInstance(deliveryTypeModel)
            bottomSheet.show(supportFragmentManager)
        }
    }

    /**
     * Builds details for a dish object already loaded in the menu; the cart type class here comes
     * from feature.cart.di and is written out in full because a different CartTypeModel is
     * imported.
     */
    internal fun showDishScreen(dish: Dish, categoryName: String) {
        val model = DishDetailsModel(
            dishProvider = DishObjectProvider(dish),
            areActionsVisible = true,
            cartTypeModel = ru.dramerex.android.feature.cart.di.CartTypeModel(CartType.BEZ_TARELOK),
            openedFromCategory = categoryName,
            appSection = AppSection.BezTarelokMenu
        )
        showDishScreen(model)
    }

    /**
     * Shared by menu taps and deeplinks; opens nothing if a dish sheet with the class-name tag is
     * already present.
     */
    private fun showDishScreen(model: DishDetailsModel) {
        if (supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) == null) {
            val bottomSheet = DishDetailsBottomSheet.newInstance(model)
            bottomSheet.show(supportFragmentManager)
        }
    }

    /**
     * onSignUp runs only after a successful login, and the cart state is refreshed first so the
     * menu reflects the signed-in user before the caller's follow-up runs.
     */
    private fun showSignUpScreen(onSignUp: () -> Unit) {
        if (supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null) {
            val bottomSheet = AuthBottomSheet.newInstance()
            bottomSheet.setAuthCallback(
                object : OnAuthSuccessCallback {
                    override fun onAuthSuccess() {
                        menuViewModel.updateCartState()
                        onSignUp()
                    }
                }
            )
            bottomSheet.show(supportFragmentManager)
        }
    }

    /**
     * Authorized users leave right away; others go through the auth sheet and leave only after
     * login succeeds. Leaving means finishing this activity and posting a profile-click event for
     * the dashboard navbar.
     */
    private fun showProfile() {
        val onSignUp: () -> Unit = {
            finish()
            DramerexApplication.self.sendEvent(DashboardNavbarEvent.OnProfileClicked)
        }
        if (menuViewModel.isAuthorized()) onSignUp()
        else showSignUpScreen(onSignUp)
    }

    /**
     * Unlike the sheets, no duplicate check is made here; the one-shot flag in setContent is what
     * limits how often this runs.
     */
    private fun showDeliveryNotAvailableDialog() {
        val model = BezTarelokDeliveryNotAvailableModel()
        val dialog = BezTarelokDeliveryNotAvailableDialog.newInstance(model)
        dialog.show(supportFragmentManager)
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing dashboard in the task is reused and activities
     * above it are cleared instead of a second dashboard being created.
     */
    private fun showDashboardActivity() {
        val intent = DashboardActivity.createIntent(this)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        startActivity(intent)
    }

    /**
     * The SKU takes priority over the slug: dishSku 123 gives DishIdProvider("123") even when a
     * slug is also set; with neither present no sheet opens.
     */
    private fun processDeeplink(model: BezTarelokDeeplinkModel) {
        val dishProvider: DishProvider? =
            model.dishSku?.let { DishIdProvider(it.toString()) }
                ?: model.dishSlug?.let { DishMenuSlug(it) }
        if (dishProvider != null) {
            val dishDetailsModel = DishDetailsModel(
                dishProvider = dishProvider,
                areActionsVisible = true,
                cartTypeModel = ru.dramerex.android.feature.cart.di.CartTypeModel(CartType.BEZ_TARELOK),
                appSection = AppSection.BezTarelokMenu
            )
            showDishScreen(dishDetailsModel)
        }
    }

    /**
     * A null delivery type falls back to DeliveryType.DELIVERY.
     */
    private fun showDeliverySelectionActivity(type: DeliveryType?) {
        val model = DeliverySelectionModel(CartType.BEZ_TARELOK, deliveryType = type ?: DeliveryType.DELIVERY)
        DeliverySelectionActivity.startActivity(this, model)
    }

    private fun showChatScreen() {
        ChatActivity.startActivity(this)
    }

    /**
     * Pay and Detail use orderId, while Rate uses reviewOrderNumber; in each case a null id makes
     * the click do nothing. Compliment clicks are handled by the view model, which drives the
     * compliment sheet state.
     */
    private fun onActiveOrderClicked(item: ActiveOrderItemModel) {
        when (item.activeOrderItemType) {
            ActiveOrderItemType.Pay -> item.orderId?.let { orderId ->
                payForOrder(OrderPaymentModel(orderId))
            }
            ActiveOrderItemType.Rate -> item.reviewOrderNumber?.let { orderId ->
                showOrderDetailsScreen(orderId.toString())
            }
            ActiveOrderItemType.Detail -> item.orderId?.let { orderId ->
                showOrderDetailsScreen(orderId.toString())
            }
            ActiveOrderItemType.ComplimentInRestaurant -> menuViewModel.onComplimentInRestaurantClicked(item)
        }
    }

    /**
     * Shown without a duplicate check, so each Pay click opens a new payment dialog.
     */
    private fun payForOrder(model: OrderPaymentModel) {
        val dialog = OrderPaymentDialog.newInstance(model)
        dialog.show(supportFragmentManager)
    }

    /**
     * Takes the id as a string, so numeric ids are converted by the caller.
     */
    private fun showOrderDetailsScreen(orderId: String) {
        val bottomSheet = OrderDetailsBottomSheet.newInstance(OrderDetailsModel(orderId))
        bottomSheet.show(supportFragmentManager)
    }

    /**
     * Search is limited to the BEZ_TARELOK cart type, and its result is read by onSearchResult.
     */
    private fun showSearchScreen() {
        val model = SearchModel(CartType.BEZ_TARELOK)
        val intent = SearchActivity.createIntent(this, model)
        searchLauncher.launch(intent)
    }

    /* region SearchResult */
    private fun onSearchResult(result: ActivityResult) {
        // Only RESULT_OK is handled; a cancelled search leaves the menu position unchanged.
        val data = result.data
        when (result.resultCode) {
            Activity.RESULT_OK -> data?.getIntExtra(
                "category",
                -1
            ).let {
                // -1 is the default used when the "category" extra is absent, so only a real
                // category index scrolls the menu; a null intent gives null and is skipped too.
                if (it != null && it != -1) {
                    menuViewModel.setMenuCategoryForScroll(it)
                }
            }
        }
    }
    /* end region */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeliveryTypeChanged(event: BezTarelokDeliveryTypeEvent.DeliveryTypeChanged) {
        // ThreadMode.MAIN delivers this on the main thread; force reloads the menu even when
        // the stored delivery info looks unchanged.
        menuViewModel.updateState(force = true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(eventCartChanged: CartEvents.BezTarelokCartChanged) {
        // Refreshes only the cart part of the state when the BEZ_TARELOK cart changes.
        menuViewModel.updateCartState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMenuEventReceive(event: BezTarelokMenuEvent.PreferredDishesUpdated) {
        // Preferred dishes are reloaded before the menu state is rebuilt.
        menuViewModel.updatePreferredDishes()
        menuViewModel.updateMenuState()
    }

    /**
     * SystemBarStyle.dark makes the status bar icons light over a transparent bar; the navigation
     * bar style repeats the one set in onCreate so it stays the same.
     */
    fun setWhiteStatusBarContent() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
            ),
        )
    }

    /**
     * SystemBarStyle.light makes the status bar icons dark over a transparent bar; the navigation
     * bar keeps the same colors as in onCreate.
     */
    fun setBlackStatusBarContent() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
            )
        )
    }

    companion object {
        /**
         * Boolean extra read in onCreate to open the cart sheet on launch.
         */
        private const val CART_MODEL_KEY = "CART_MODEL_KEY"
        /**
         * Serializable extra read in onCreate as a BezTarelokDeeplinkModel.
         */
        private const val DEEPLINK_MODEL_KEY = "DEEPLINK_MODEL_KEY"

        /**
         * Opens the menu without a deeplink or cart sheet.
         */
        fun startActivity(context: FragmentActivity) {
            val intent = Intent(context, BezTarelokActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The deeplink model is stored as an extra and handled in onCreate before the content is
         * set.
         */
        fun startActivity(
            context: FragmentActivity,
            deeplinkModel: BezTarelokDeeplinkModel
        ) {
            val intent = Intent(context, BezTarelokActivity::class.java)
                .putExtra(DEEPLINK_MODEL_KEY, deeplinkModel)
            context.startActivity(intent)
        }

        /**
         * Opens the menu with the cart sheet shown on top.
         */
        fun startActivityWithShowingCart(context: FragmentActivity) {
            val intent = Intent(context, BezTarelokActivity::class.java)
                .putExtra(CART_MODEL_KEY, true)
            context.startActivity(intent)
        }
    }
}
