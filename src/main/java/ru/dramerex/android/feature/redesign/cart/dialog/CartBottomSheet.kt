/*
 * Shows the cart as a full-height, non-draggable bottom sheet whose content is a Compose
 * CartScreen driven by CartViewModel. The view model exposes one-shot request fields: delivery
 * selection, time warning, special-menu time, create order and minimum amount. A LaunchedEffect
 * watches each field, opens the matching dialog, activity or sheet, and then calls the view
 * model's reset method so the request fires once. Results come back through three broadcast
 * receivers and event-bus subscriptions, which are registered in onCreate, released in onDestroy,
 * and forward delivery type, delivery time and comment changes into the view model. Every
 * dismissal asks the view model to publish a cart-changed event.
 */
package ru.dramerex.android.feature.redesign.cart.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import kotlin.random.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.airports.bottomsheet.SelectAirportBottomSheet
import ru.dramerex.android.feature.beztarelok.delivery.type.events.BezTarelokDeliveryTypeEvent
import ru.dramerex.android.feature.beztarelok.menu.events.BezTarelokMenuEvent
import ru.dramerex.android.feature.cart.comment.di.CartDishCommentModel
import ru.dramerex.android.feature.cart.comment.dialog.CartDishCommentDialog
import ru.dramerex.android.feature.cart.comment.events.CartDishCommentEvent
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.cart.minamount.bottomsheet.CartMinAmountBottomSheet
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountModel
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeBroadcastReceiver
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.order.create.view.CreateOrderModel
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver.SubmitSpecialMenuDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.timedialog.fragment.SpecialMenuTimeDialogFragment
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.addition.AddToOrderBottomSheet
import ru.dramerex.android.v2.feature.addition.AddToOrderModel
import ru.dramerex.android.v2.feature.cart.CartScreen
import ru.dramerex.android.v2.feature.cart.CartScreenCallbacks
import ru.dramerex.android.v2.feature.cart.CartViewModel
import ru.dramerex.android.v2.feature.cart.replacedish.ReplaceDishBottomSheet
import ru.dramerex.android.v2.feature.cart.replacedish.ReplaceDishBottomSheetCallbacks
import ru.dramerex.android.v2.feature.cart.replacedish.ReplaceDishBottomSheetViewModel
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.create.CreateOrderBottomSheet
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuModel

/**
 * Receivers and subscriptions last from onCreate to onDestroy, longer than the view. The Compose
 * content is rebuilt for each view and disposed with it.
 */
@AndroidEntryPoint
class CartBottomSheet : Hilt_CartBottomSheet() {
    /**
     * Scoped to this fragment, so cart state survives configuration changes but is not shared with
     * other screens.
     */
    private val cartViewModel: CartViewModel by viewModels()

    /**
     * This and airportStorage are read only by showAirportDeliveryDayScreen to find the preferred
     * airport restaurant.
     */
    @Inject
    lateinit var addressStorage: AddressStorage

    @Inject
    lateinit var airportStorage: AirportStorage

    /**
     * Holds the epoch-millisecond time of the last positive recommendation decision.
     * canShowRecommendationScreen both reads and writes it.
     */
    @Inject
    lateinit var createOrderStorage: CreateOrderStorage

    /**
     * Supplies the on/off switch, cooldown and probability used by canShowRecommendationScreen.
     */
    @Inject
    lateinit var settingStorage: SettingStorage

    /**
     * Created on first access, which is the registration in onCreate. The same instance must reach
     * unregisterReceiver in onDestroy.
     */
    private val receiver by lazy {
        SubmitDeliveryTypeBroadcastReceiver {
            cartViewModel.onDeliveryTypeReceived()
        }
    }

    /**
     * Bound to the special-menu action but makes the same view-model call as receiver, so both
     * delivery-type flows are handled alike.
     */
    private val specialMenuReceiver by lazy {
        SubmitSpecialMenuDeliveryTypeBroadcastReceiver {
            cartViewModel.onDeliveryTypeReceived()
        }
    }

    /**
     * Forwards the value the receiver extracts from the delivery-time broadcast to the view model
     * unchanged.
     */
    private val deliveryTimeBroadcastReceiver by lazy {
        DeliveryTimeBroadcastReceiver {
            cartViewModel.onDeliveryTimeReceived(it)
        }
    }

    companion object {
        /**
         * Puts the model in the arguments bundle so it survives fragment recreation. onViewCreated
         * reads it back under MODEL_KEY.
         */
        fun newInstance(model: CartTypeModel): CartBottomSheet {
            return CartBottomSheet().apply {
                arguments = bundleOf(
                    MODEL_KEY to model
                )
            }
        }

        private const val MODEL_KEY = "MODEL_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Clears the default dialog window background so only the inflated layout's own background
        // shows.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.activity_compose_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or mistyped argument skips mountData instead of throwing. The screen then
        // renders the view model's existing state.
        val model = arguments?.getSerializable(MODEL_KEY) as? CartTypeModel
        if (model != null) {
            cartViewModel.mountData(model)
        }
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)!!
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // attachment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // Reading state inside the composition makes changes to it recompose this content and
            // re-key the effects below.
            val state = cartViewModel.state

            // Each effect is keyed on one state field and reruns when that field changes. It acts
            // only on a set value and then resets the field, so recomposition or a later resume
            // does not reopen the same screen.
            LaunchedEffect(state.showDeliverySelection) {
                if (state.showDeliverySelection) {
                    showDeliverySelectionActivity()
                    cartViewModel.resetShowDeliverySelection()
                }
            }

            // The positive button goes to onPositiveClicked, which chooses the next screen by cart
            // type. isTimeNull only picks the message text.
            LaunchedEffect(state.cartTimeWarningDialogModel) {
                state.cartTimeWarningDialogModel?.let {
                    showCartTimeWarning(
                        it.isTimeNull,
                        positiveAction = ::onPositiveClicked
                    )
                    cartViewModel.resetCartTimeWarningDialogModel()
                }
            }

            LaunchedEffect(state.specialMenuTimeDialogModel) {
                state.specialMenuTimeDialogModel?.let {
                    showSpecialMenuTimeDialog(it)
                    cartViewModel.resetSpecialMenuTimeDialogModel()
                }
            }

            // A create-order request opens either the recommendation sheet or order creation.
            // canShowRecommendationScreen stamps a timestamp when it returns true, so it is called
            // once per request.
            LaunchedEffect(state.createOrderModel) {
                state.createOrderModel?.let {
                    if (canShowRecommendationScreen()) {
                        showAddToOrderBottomSheet()
                    } else {
                        showCreateOrderScreen(it)
                    }
                    cartViewModel.resetCreateOrderModel()
                }
            }

            LaunchedEffect(state.cartMinAmountModel) {
                state.cartMinAmountModel?.let {
                    showCartMinAmountBottomSheet(it)
                    cartViewModel.resetCartMinAmountModel()
                }
            }

            // Composed outside AppTheme and next to CartScreen. It is visible exactly while the
            // view model holds an item to replace. The first callback opens dish details for the
            // picked dish and category. The second hands both values to the view model.
            ReplaceDishBottomSheet(
                visible = state.cartItemForReplace != null,
                cartItemModel = state.cartItemForReplace,
                cartType = state.cartType,
                specialCategoryId = state.specialMenuCategoryId,
                viewModel = hiltViewModel<ReplaceDishBottomSheetViewModel>(),
                callbacks = ReplaceDishBottomSheetCallbacks(
                    onDishClicked = {
                        showDishScreen(
                            dish = it.first,
                            category = it.second
                        )
                    },
                    onReplaceClicked = {
                        cartViewModel.onReplaceDishClicked(it.first, it.second)
                    }
                ),
                onDismissRequest = {
                    cartViewModel.onReplaceDishBottomSheetDismissed()
                }
            )

            AppTheme {
                CartScreen(
                    viewModel = cartViewModel,
                    callbacks = CartScreenCallbacks(
                        onBackClick = {
                            dismiss()
                        },
                        onEmptyCart = {
                            if (state.cartType == CartType.AIRPORT) {
                                // An empty AIRPORT cart leads to choosing an airport restaurant.
                                // Every other cart type leads to delivery selection.
                                showSelectAirportRestaurantBottomSheet()
                            } else {
                                showDeliverySelectionActivity()
                            }
                        },
                        onShowCommentBottomsheetListener = {
                            showCommentBottomsheet(it)
                        },
                        onReturnToMenu = {
                            returnToMenu()
                        }
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enables the @Subscribe handlers below until the matching unsubscribe in onDestroy, so
        // events arrive even while no view exists.
        DramerexApplication.self.subscribe(this)
        // Registered as not exported, so broadcasts from other apps cannot reach these receivers.
        // Each action string must match the one its sender broadcasts.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            IntentFilter("SUBMIT_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            specialMenuReceiver,
            IntentFilter("SUBMIT_SPECIAL_MENU_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            deliveryTimeBroadcastReceiver,
            IntentFilter("DELIVERY_TIME"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases everything registered in onCreate using the same lazy instances.
        // unregisterReceiver throws for a receiver that was never registered, so the two methods
        // must stay paired.
        DramerexApplication.self.unsubscribe(this)
        requireContext().unregisterReceiver(receiver)
        requireContext().unregisterReceiver(specialMenuReceiver)
        requireContext().unregisterReceiver(deliveryTimeBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model refresh every time the sheet returns to the foreground, including
        // after screens launched from here finish.
        cartViewModel.onResume()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container exists only once the dialog is showing, so the behavior is
        // configured in the show listener.
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from<View?>(bottomSheet)
            // Skipping the collapsed state and forcing expanded opens the sheet at full height.
            // With dragging off, it closes only by dismiss or cancel.
            behavior.skipCollapsed = true
            BottomSheetBehavior.from<View?>(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close path: back, returnToMenu, CloseCart and the hand-off to order
        // creation.
        cartViewModel.sendCartChangedEvent()
    }

    private fun showCommentBottomsheet(cartItemId: String) {
        // A missing cart, item or comment yields an empty string, so the dialog always receives a
        // non-null comment.
        val comment =
            cartViewModel.state.cart?.items?.find { it.id == cartItemId }?.comment ?: ""
        val model = CartDishCommentModel(cartItemId, comment, cartViewModel.state.screenMode)
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(CartDishCommentDialog::class.java.name) == null) {
                CartDishCommentDialog.newInstance(model).show(activity.supportFragmentManager)
            }
        }
    }

    private fun showDeliverySelectionActivity() {
        // Without a pre-check this falls back to a REGULAR cart and DELIVERY. specialId is passed
        // through even when null.
        val model = DeliverySelectionModel(
            cartType = cartViewModel.state.preCheck?.cartType ?: CartType.REGULAR,
            specialCategoryId = cartViewModel.state.specialMenuCategoryId,
            deliveryType = cartViewModel.state.preCheck?.deliveryType ?: DeliveryType.DELIVERY
        )
        activity?.let {
            DeliverySelectionActivity.startActivity(it, model)
        }
    }

    private fun showSelectAirportRestaurantBottomSheet() {
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(SelectAirportBottomSheet::class.java.name) == null) {
                SelectAirportBottomSheet().show(
                    activity.supportFragmentManager,
                    SelectAirportBottomSheet::class.java.name
                )
            }
        }
    }

    private fun showCartTimeWarning(isTimeNull: Boolean, positiveAction: () -> Unit) {
        // Does nothing when the fragment has no context or activity, so a late state change shows
        // no dialog. The negative button has no action and the dialog is cancelable, so declining
        // only closes it.
        context?.let { context ->
            activity?.let { activity ->
                val text = if (isTimeNull) {
                    context.getString(R.string.cart_time_dialog_null_time_text)
                } else {
                    context.getString(R.string.cart_time_dialog_text)
                }
                ThemedDialogBuilder(activity)
                    .setTitle(context.getString(R.string.cart_time_dialog_title))
                    .setMessage(text)
                    .setCancelable(true)
                    .setPositiveButton(
                        context.getString(R.string.cart_time_dialog_positive_button),
                        positiveAction
                    )
                    .setNegativeButton(
                        context.getString(R.string.cart_time_dialog_negative_button), null
                    )
                    .show()
            }
        }
    }

    private fun onPositiveClicked() {
        // AIRPORT carts choose a pickup time at the preferred airport restaurant. All other carts
        // reopen delivery selection.
        if (cartViewModel.state.cartType == CartType.AIRPORT) {
            showAirportDeliveryDayScreen()
        } else {
            showDeliverySelectionActivity()
        }
    }

    private fun showAirportDeliveryDayScreen() {
        val preferredRestaurantId = airportStorage.preferredRestaurantId
        // Nothing is shown when no stored airport restaurant matches the preferred id, or when the
        // pre-check has no intervals.
        val restaurant = addressStorage.airportRestaurantsList
            .firstOrNull { it.pk == preferredRestaurantId }

        restaurant?.let { currentRestaurant ->
            cartViewModel.state.preCheck?.intervals?.let { preCheckIntervalResponse ->
                val model = IntervalPickerModel(
                    entities = preCheckIntervalResponse.takeaway,
                    deliveryType = DeliveryType.PICKUP,
                    currentState = null,
                    text = context?.getString(
                        R.string.delivery_time_text, currentRestaurant.name ?: ""
                    ) ?: "",
                    shouldAddAsapItem = false,
                    airportMode = true,
                    restaurant = currentRestaurant
                )

                activity?.let {
                    IntervalPickerDialog.newInstance(model).show(it.supportFragmentManager)
                }
            }
        }
    }

    private fun showSpecialMenuTimeDialog(model: SpecialMenuEventModel) {
        activity?.let {
            // Shown on the activity's fragment manager, so it is not a child of this sheet and
            // outlives it.
            SpecialMenuTimeDialogFragment.newInstance(model).show(
                it.supportFragmentManager
            )
        }
    }

    private fun showAddToOrderBottomSheet() {
        // With a null pre-check nothing opens, but the create-order field is still reset by the
        // caller.
        cartViewModel.state.preCheck?.let { preCheck ->
            val model = AddToOrderModel(
                cartType = cartViewModel.state.cartType,
                specialCategoryId = cartViewModel.state.specialMenuCategoryId,
                suggestedDishes = cartViewModel.state.suggestedDishes,
                suggestedDishesRecommendationId = cartViewModel.state.suggestedDishesRecommendationId,
                suggestedDishesDecisionId = cartViewModel.state.suggestedDishesDecisionId,
                suggestedDishesVariationId = cartViewModel.state.suggestedDishesVariationId,
                preCheck = preCheck,
                loyaltyAmount = cartViewModel.state.loyaltyAmount
            )
            activity?.let {
                // The new sheet is shown first. Then the cart and any dish-details sheet are
                // dismissed by their class-name tags, leaving only the recommendation sheet.
                AddToOrderBottomSheet.newInstance(model).show(it.supportFragmentManager)
                it.dismissDialog(CartBottomSheet::class.java.name)
                it.dismissDialog(DishDetailsBottomSheet::class.java.name)
            }
        }
    }

    private fun showCreateOrderScreen(value: CreateOrderModel) {
        // Copies cart type, loyalty amount and pre-check into the same-named model of the
        // order-creation sheet.
        val model = ru.dramerex.android.v2.feature.order.create.CreateOrderModel(
            cartType = value.cartType,
            loyaltyAmount = value.loyaltyAmount,
            preCheck = value.preCheck
        )
        activity?.let {
            CreateOrderBottomSheet.newInstance(model).show(it.supportFragmentManager)
            it.dismissDialog(CartBottomSheet::class.java.name)
            it.dismissDialog(DishDetailsBottomSheet::class.java.name)
        }
    }

    private fun showCartMinAmountBottomSheet(model: CartMinAmountModel) {
        activity?.let {
            CartMinAmountBottomSheet.newInstance(model).show(it.supportFragmentManager)
        }
    }

    /**
     * Builds a details model for the replacement dish. It shows the actions, sets
     * MenuType.ReplaceDish and AppSection.Replace, and carries this cart's type and special
     * category id.
     */
    private fun showDishScreen(dish: Dish, category: String) {
        showDishScreen(
            model = DishDetailsModel(
                dishProvider = DishObjectProvider(dish),
                areActionsVisible = true,
                cartTypeModel = ru.dramerex.android.feature.cart.di.CartTypeModel(
                    cartType = cartViewModel.state.cartType,
                    specialId = cartViewModel.state.specialMenuCategoryId
                ),
                openedFromCategory = category,
                menuType = MenuType.ReplaceDish,
                appSection = AppSection.Replace
            )
        )
    }

    private fun showDishScreen(model: DishDetailsModel) {
        activity?.let { activity ->
            // Force close DishDetails if shown
            activity.supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name)
                ?.let {
                    // commitNow removes the old sheet synchronously, so it is gone before the new
                    // instance is shown with the same tag.
                    activity.supportFragmentManager.beginTransaction().remove(it).commitNow()
                }
            DishDetailsBottomSheet.newInstance(model).show(activity.supportFragmentManager)
        }
    }

    /**
     * Returns false when the setting is off or there are no suggested dishes. If a time was stored
     * and whole seconds since then are below the cooldown, it returns false: 90 s since the last
     * time with a cooldown of 300 gives 90 < 300. Otherwise a random draw above the chance returns
     * false: with 0.25, a draw of 0.6 fails and 0.2 passes. On success it stores the current time,
     * and the next cooldown counts from there.
     */
    private fun canShowRecommendationScreen(): Boolean {
        return when {
            settingStorage.isShowSeparateRecommendationScreen.not() -> false
            cartViewModel.state.suggestedDishes.isEmpty() -> false
            else -> {
                val lastTimeShown =
                    createOrderStorage.lastTimeSeparateRecommendationScreenShown
                if (lastTimeShown != null) {
                    val now = Instant.now()
                    // Milliseconds are converted to whole seconds, truncated: 299 999 ms gives
                    // 299. A stored time in the future gives a negative diff, which is below any
                    // non-negative cooldown.
                    val diff = Duration.ofMillis(now.toEpochMilli() - lastTimeShown).seconds
                    val cooldownPeriod =
                        settingStorage.cooldownPeriodForSeparateRecommendationScreen
                    if (diff < cooldownPeriod) {
                        return false
                    }
                }
                // The draw lies in [0, 1). A chance of 1 or more always passes; a chance of 0
                // passes only on a draw of exactly 0.0.
                val random = Random.nextDouble(0.0, 1.0)
                if (random > settingStorage.chanceToShowSeparateRecommendationScreen) {
                    return false
                }
                createOrderStorage.lastTimeSeparateRecommendationScreenShown =
                    Instant.now().toEpochMilli()
                true
            }
        }
    }

    /**
     * Forwards an item chosen from another screen to the view model, then closes the replace-dish
     * sheet through the same view-model call as its own dismissal.
     */
    fun onReplaceDishClicked(cartItemResponse: CartItemResponse) {
        cartViewModel.onReplaceDishClickedInDetails(cartItemResponse)
        cartViewModel.onReplaceDishBottomSheetDismissed()
    }

    /**
     * Cart type and special id are read before anything changes. Nothing happens when the fragment
     * has no activity.
     */
    fun returnToMenu() {
        val cartType = cartViewModel.state.cartType
        val specialId = cartViewModel.state.specialMenuCategoryId
        activity?.let { activity ->
            dismissDishDetails()
            // REGULAR, BEZ_TARELOK and AIRPORT carts post a menu event through the application
            // object. SPECIAL reopens the category inside a running SpecialMenuActivity or starts
            // a new one. Other carts only close the sheet.
            when (cartType) {
                CartType.REGULAR -> DramerexApplication.self.sendEvent(DashboardEvent.ShowRegularMenu)
                CartType.BEZ_TARELOK -> DramerexApplication.self.sendEvent(BezTarelokMenuEvent.ShowBezTarelokMenu)
                CartType.AIRPORT -> DramerexApplication.self.sendEvent(DashboardEvent.ShowAirportMenu)
                CartType.SPECIAL -> {
                    if (activity is SpecialMenuActivity) {
                        activity.openCategoryScreen(specialId)
                    } else {
                        showSpecialMenuActivity(specialId)
                    }
                }
                else -> Unit
            }
            // Runs last for every cart type, so onDismiss publishes the cart-changed event after
            // navigation has been requested.
            dismiss()
        }
    }

    private fun dismissDishDetails() {
        activity?.dismissDialog(DishDetailsBottomSheet::class.java.name)
    }

    /**
     * A null specialId is passed as is. SpecialMenuModel decides what a missing id means.
     */
    private fun showSpecialMenuActivity(specialId: Int?) {
        val model = SpecialMenuModel(
            categoryIdForOpen = specialId
        )
        activity?.let {
            SpecialMenuActivity.startActivity(it, model)
        }
    }

    /**
     * Delivered on the main thread, so view-model state changes happen there. The item is matched
     * by cartItemId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDishCommentEventReceived(event: CartDishCommentEvent) {
        cartViewModel.onDishCommentEventReceived(event.cartItemId, event.comment)
    }

    /**
     * The BEZ_TARELOK delivery-type event gets the same handling as the delivery-type broadcasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeliveryTypeChanged(event: BezTarelokDeliveryTypeEvent.DeliveryTypeChanged) {
        cartViewModel.onDeliveryTypeReceived()
    }

    /**
     * Lets any sender close the cart. onDismiss still publishes the cart-changed event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseCartReceived(event: CartEvents.CloseCart) {
        dismiss()
    }
}
