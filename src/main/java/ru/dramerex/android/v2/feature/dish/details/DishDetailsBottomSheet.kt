/*
 * Shows one dish's details in a Material bottom-sheet dialog whose content is drawn with Compose.
 * The dish model comes in through the fragment arguments and is handed to
 * DishDetailsScreenViewModel. DishDetailsScreen then reports user actions back through callbacks,
 * and the navigation helpers here turn those actions into activities, dialogs or other sheets. The
 * view-model state stays current through three broadcast receivers and several EventBus
 * subscriptions, all registered in onCreate and released in onDestroy, and through an updateState
 * call on every resume. Many actions first check authorization; if the user is signed out they
 * show AuthBottomSheet and run the action again only after sign-in succeeds.
 */
package ru.dramerex.android.v2.feature.dish.details

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.activity.ContextWrapperImpl
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.airports.dashboard.model.DashboardAeroRestaurantsModel
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.beztarelok.delivery.type.events.BezTarelokDeliveryTypeEvent
import ru.dramerex.android.feature.cart.broadcast.CartBroadcastReceiver
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.compliments.events.ComplimentsEvent
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeBroadcastReceiver
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.events.DishDetailsEvent
import ru.dramerex.android.feature.dish.details.mapper.DishSecondaryButtonStyle
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuOpenFromDishModel
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.delivery.delivery.restaurant.SelectDeliveryRestaurantActivity
import ru.dramerex.android.v2.feature.delivery.delivery.restaurant.SelectDeliveryRestaurantModel
import ru.dramerex.android.v2.feature.dish.details.composition.DishCompositionBottomSheet
import ru.dramerex.android.v2.feature.dish.gallery.DishGalleryActivity
import ru.dramerex.android.v2.feature.dish.gallery.DishGalleryModel
import ru.dramerex.android.v2.feature.dish.virtual.VirtualDishBottomSheet
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsActivity
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsModel
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListActivity
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListModel
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuModel

/**
 * Hilt injects the fields below. An instance should come from newInstance, because onViewCreated
 * reads its dish model from the arguments bundle that newInstance fills.
 */
@AndroidEntryPoint
class DishDetailsBottomSheet : Hilt_DishDetailsBottomSheet() {

    @Inject
    lateinit var errorHandlerFactory: ErrorHandlerFactory

    @Inject
    lateinit var specialMenuEventMapper: SpecialMenuEventMapper

    @Inject
    lateinit var storageService: StorageService

    /**
     * Stays null until onViewCreated calls initializeErrorHandler with an attached activity. While
     * it is null, showError does nothing.
     */
    private var errorHandler: ErrorHandler? = null
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes of the
     * sheet and is shared by all callbacks and receivers here.
     */
    private val viewModel: DishDetailsScreenViewModel by viewModels()

    /**
     * Set from the Compose scroll callback. It drives both BottomSheetBehavior.isDraggable and the
     * touch listener from onStart, so the sheet is dragged only while the content is scrolled to
     * its top.
     */
    private var isScrollAtTop = true

    /**
     * Created lazily so that onCreate registers, and onDestroy unregisters, the very same receiver
     * instance. A SUBMIT_DELIVERY_TYPE broadcast causes a full state refresh.
     */
    private val deliveryTypeReceiver by lazy {
        SubmitDeliveryTypeBroadcastReceiver {
            viewModel.updateState()
        }
    }

    /**
     * Passes the broadcast payload straight to the view model instead of refreshing the whole
     * state.
     */
    private val deliveryTimeReceiver by lazy {
        DeliveryTimeBroadcastReceiver {
            viewModel.onDeliveryTimeReceived(it)
        }
    }

    /**
     * A CART_EVENT broadcast refreshes the state the same way the EventBus cart events below do.
     */
    private val cartReceiver by lazy {
        CartBroadcastReceiver {
            viewModel.updateState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The transparent window background leaves only the inflated content's own background
        // visible around the sheet.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The layout must contain compose_view, which onViewCreated looks up and fills with
        // Compose content.
        return inflater.inflate(R.layout.activity_compose_bottomsheet, container, false)
    }

    @Suppress("CognitiveComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast gives null when the argument is missing or of another type. In that case
        // mountData is skipped and the view model keeps whatever state it already has.
        val model = arguments?.getSerializable(MODEL_KEY) as? DishDetailsModel
        model?.let { viewModel.mountData(it) }

        // The error handler needs an activity. If the fragment has none at this point, errors from
        // the state are never shown.
        activity?.let { initializeErrorHandler(it) }

        val composeView = view.findViewById<ComposeView>(R.id.compose_view)

        composeView?.apply {
            // The composition is disposed together with the view tree's lifecycle, so it follows
            // the fragment's view and not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The callbacks built below read this screenState, so for example the share URL
                // uses the dish sku from the latest composition. If the dish is null, the sku part
                // is empty.
                val screenState = viewModel.state

                // Закрываем диалог по флагу forceDialogDismissed
                LaunchedEffect(screenState.forceDialogDismissed) {
                    // Because the effect is keyed on the flag, it reruns only when the flag
                    // changes. A switch to true closes the sheet after DIALOG_DISMISS_DELAY
                    // instead of at once.
                    if (screenState.forceDialogDismissed) {
                        dismissDialogWithDelay()
                    }
                }

                // Показываем ошибку если есть
                LaunchedEffect(screenState.error) {
                    // Keying on the error means a recomposition with the same error does not show
                    // it again. Only a change to a new non-null message shows a new error.
                    screenState.error?.let { showError(it) }
                }

                // The two modal sheets sit alongside the main screen and appear only while their
                // state flags are set. Dismissing the virtual-dish modal also closes this sheet,
                // while "view all dishes" only hides the modal.
                AppTheme {
                    // The scroll callback stores the top-of-list flag first and then applies it,
                    // because updateBottomSheetDraggable reads isScrollAtTop.
                    DishDetailsScreen(
                        viewModel = viewModel,
                        callback = DishDetailsScreenCallbacks(
                            onDialogDismissed = { dismissDialog() },
                            onFavoriteClicked = { onFavoriteClicked() },
                            onShareClicked = {
                                val shareUrl = "https://cafe.example/menu/${screenState.dish?.sku ?: ""}"
                                shareIntent(shareUrl)
                            },
                            onGalleryClicked = { showDishGallery() },
                            onSpecialMenuCategoryClicked = { eventId ->
                                onSpecialMenuCategoriesClicked(eventId)
                            },
                            onScrollAtTopChanged = { isAtTop ->
                                isScrollAtTop = isAtTop
                                updateBottomSheetDraggable()
                            },
                            onAddToCartClicked = { onAddToCartButtonClicked() },
                            onCartClicked = { onCartClicked() },
                            onReplaceDishClicked = { onReplaceDishClicked(it) },
                            onOptionButtonClicked = { onOptionButtonClicked() }
                        )
                    )

                    // Модалка для виртуального блюда
                    VirtualDishBottomSheet(
                        visible = screenState.showVirtualDishModal,
                        model = screenState.virtualDishModalModel,
                        onCloseClicked = {
                            viewModel.onVirtualDishModalDismissed()
                            dismissDialog()
                        },
                        onDismissRequest = {
                            viewModel.onVirtualDishModalDismissed()
                        }
                    )

                    // Модалка для состава блюда
                    DishCompositionBottomSheet(
                        isVisible = screenState.showDishCompositionBottomSheet,
                        text = screenState.dish?.compositionHtml.orEmpty(),
                        mode = screenState.screenMode,
                        onDismissRequest = { viewModel.onDishCompositionVisibilityChanged(false) }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DramerexApplication.self.subscribe(this)
        // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to these three receivers.
        ContextCompat.registerReceiver(
            requireContext(),
            deliveryTypeReceiver,
            IntentFilter("SUBMIT_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            deliveryTimeReceiver,
            IntentFilter("DELIVERY_TIME"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            cartReceiver,
            IntentFilter("CART_EVENT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the container view that Material's bottom-sheet dialog puts
        // around the content. It is looked up in onStart because the dialog and its views exist by
        // then.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            // With hideable and skipCollapsed both set, a downward swipe goes straight from
            // expanded to hidden with no half-open state. The sheet opens fully expanded.
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Applies the current scroll flag at once, before the Compose content reports any
            // scrolling.
            updateBottomSheetDraggable()

            // While the content is not at its top, ACTION_MOVE returns true, so the sheet view
            // consumes the move. ACTION_UP calls performClick to keep click accessibility and
            // returns false, so the event is not consumed.
            it.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_MOVE -> !isScrollAtTop
                    MotionEvent.ACTION_UP -> {
                        it.performClick()
                        false
                    }
                    else -> false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the state is refreshed after returning from the delivery, cart
        // or restaurant screens opened from here.
        viewModel.updateState()
    }

    /**
     * Mirrors onCreate. The lazy properties hand back the same receiver instances that were
     * registered there.
     */
    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
        requireContext().unregisterReceiver(deliveryTypeReceiver)
        requireContext().unregisterReceiver(deliveryTimeReceiver)
        requireContext().unregisterReceiver(cartReceiver)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model is told about the dismissal only while the fragment still has a context
        // to pass to it.
        context?.let { viewModel.onDialogDismissed(it) }
    }

    /**
     * Looks up the behavior again on every call. It does nothing when the dialog or its sheet view
     * does not exist.
     */
    private fun updateBottomSheetDraggable() {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        behavior?.isDraggable = isScrollAtTop
    }

    // EventBus subscriptions

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.RegularCartChanged) {
        // EventBus calls these public methods on the main thread. All four cart-change kinds
        // (regular, special menu, BezTarelok, airport) lead to the same full refresh.
        viewModel.updateState()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.SpecialMenuCartChanged) {
        viewModel.updateState()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.BezTarelokCartChanged) {
        viewModel.updateState()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.AirportCartChanged) {
        viewModel.updateState()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBezTarelokPickupRestaurantSelected(event: ComplimentsEvent.BezTarelokCartSelected) {
        // Unlike the other events, this one switches the view model to the BezTarelok cart instead
        // of only refreshing.
        viewModel.changeCartToBezTarelok()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBezTarelokDeliveryTypeChanged(event: BezTarelokDeliveryTypeEvent.DeliveryTypeChanged) {
        viewModel.updateState()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDetailsReceived(event: DishDetailsEvent.UpdateDishDetails) {
        // A request to update the dish details is handled as a plain state refresh.
        viewModel.updateState()
    }

    @Suppress("UnusedPrivateMember")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(event: ForceRefreshScreenEvent) {
        // A forced screen refresh is handled as a plain state refresh too.
        viewModel.updateState()
    }

    // Action handlers

    private fun onFavoriteClicked() {
        // Wrapping the call in a lambda lets the same action run either at once or later from the
        // sign-in success callback.
        val action = { viewModel.onFavoriteButtonClicked() }
        if (viewModel.isAuthorized()) {
            action()
        } else {
            showSignInScreen { action() }
        }
    }

    private fun onAddToCartButtonClicked() {
        // Для виртуального блюда появляется модалка
        if (viewModel.state.dish?.isVirtualDish == true) {
            // A virtual dish shows its modal and returns before the authorization check, so
            // signed-out users also see the modal.
            viewModel.showVirtualDishModal()
            return
        }

        val action = { viewModel.onAddToCartButtonClicked() }
        if (viewModel.isAuthorized()) {
            action()
        } else {
            showSignInScreen { action() }
        }
    }

    private fun onCartClicked() {
        // A compliment cart overrides the state's cart type. For example, when isInComplimentCart
        // is true and cartType is REGULAR, the branch taken is COMPLIMENT_IN_RESTAURANT.
        val state = viewModel.state
        val refinedCartType = if (state.isInComplimentCart) {
            CartType.COMPLIMENT_IN_RESTAURANT
        } else {
            state.cartType
        }

        // Computed once from the refined type and used by the REGULAR, SPECIAL and BEZ_TARELOK
        // branches.
        val shouldShowDeliveryType = viewModel.shouldAskDeliveryType(refinedCartType)

        when (refinedCartType) {
            CartType.REGULAR -> {
                if (shouldShowDeliveryType) {
                    showDeliverySelectionActivity(CartType.REGULAR)
                } else {
                    showCartScreen(refinedCartType)
                }
            }

            CartType.ON_TABLE -> {
                // For an on-table cart the cart icon only closes this sheet.
                dismissDialog()
            }

            CartType.SPECIAL -> {
                if (shouldShowDeliveryType) {
                    // When a delivery type is needed but specialCategoryId is null, nothing
                    // happens at all.
                    state.specialCategoryId?.let {
                        showDeliverySelectionActivity(CartType.SPECIAL, it)
                    }
                } else {
                    showCartScreen(refinedCartType, state.specialCategoryId)
                }
            }

            CartType.BEZ_TARELOK -> {
                if (shouldShowDeliveryType) {
                    showDeliverySelectionActivity(CartType.BEZ_TARELOK)
                } else {
                    showCartScreen(refinedCartType)
                }
            }

            CartType.AIRPORT -> {
                // The airport cart opens directly, without asking for a delivery type.
                showCartScreen(refinedCartType)
            }

            CartType.COMPLIMENT_IN_RESTAURANT -> {
                // Goes on only when the host is ComplimentsActivity.
                onComplimentInRestaurantCartClicked()
            }
        }
    }

    // Navigation helpers

    @Suppress("SwallowedException")
    private fun showSignInScreen(afterAuthAction: () -> Unit = {}) {
        // Uses the application's current active activity, not this fragment's own activity. The
        // tag lookup stops a second AuthBottomSheet from stacking; if one is already shown,
        // afterAuthAction is never run. Any exception while showing the sheet is caught, and the
        // action is dropped.
        val activity = DramerexApplication.self.currentActiveActivity as? FragmentActivity

        try {
            if (activity != null &&
                activity.supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null
            ) {
                with(AuthBottomSheet.newInstance()) {
                    setAuthCallback(object : OnAuthSuccessCallback {
                        override fun onAuthSuccess() {
                            // Runs only on successful sign-in. The default no-op suits callers
                            // such as showDeliveryTypeDialog that only want the user signed in.
                            afterAuthAction()
                        }
                    })
                    show(activity.supportFragmentManager)
                }
            }
        } catch (e: Throwable) {
            // Ошибку показа экрана авторизации игнорируем
        }
    }

    private fun dismissDialog() {
        // dismiss() commits a fragment transaction, and FragmentManager throws if state is already
        // saved. In that case, or when the fragment is detached, the sheet simply stays open.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            dismiss()
        }
    }

    private fun dismissDialogWithDelay() {
        // Runs in the view lifecycle scope, so a pending dismissal is cancelled if the view is
        // destroyed during the 300 ms wait.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(DIALOG_DISMISS_DELAY)
            dismissDialog()
        }
    }

    /**
     * Looks up the tapped category by id in the state's special-menu categories. If none matches,
     * nothing happens. The mapper gets the event id as dayCount and a zero countdown.
     */
    fun onSpecialMenuCategoriesClicked(eventId: Int) {
        val dish = viewModel.state.dish
        viewModel.state.specialMenuCategories
            .find { it.id == eventId }
            ?.let { event ->
                val specialMenuEventModel = specialMenuEventMapper.map(
                    response = event,
                    itemsEventId = event.id,
                    itemsCount = 0
                )
                specialMenuEventModel.dishSkuForScroll = dish?.sku
                dismissDialog()
                showSpecialMenuActivity(specialMenuEventModel)
            }
    }

    /**
     * Starts the special menu using only the model's id.
     */
    fun showSpecialMenuActivity(model: SpecialMenuEventModel) {
        activity?.let {
            SpecialMenuActivity.startActivity(it, SpecialMenuModel(model.id))
        }
    }

    /**
     * Passes the open-from-dish model as it is, with no id conversion. It is used by the error
     * path of showSpecialMenu.
     */
    fun showSpecialMenuEventScreen(model: SpecialMenuOpenFromDishModel) {
        activity?.let {
            SpecialMenuActivity.startActivity(it, model)
        }
    }

    fun shareIntent(url: String) {
        activity?.let {
            // runCatching drops any exception thrown while building or starting the share chooser,
            // so a failed share is silent.
            runCatching {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, url)
                it.startActivity(Intent.createChooser(intent, getString(R.string.dish_share_message)))
            }
        }
    }

    fun showDishGallery() {
        // The gallery gets the media list as it stands in the current state.
        val dishMedia = viewModel.state.dishMedia
        val dishGalleryModel = DishGalleryModel(dishMedia)

        activity?.let {
            DishGalleryActivity.startActivity(it, dishGalleryModel)
        }
    }

    fun showCartScreen(cartType: CartType, specialMenuEventId: Int? = null) {
        activity?.let {
            // Opens the cart only when no fragment with the CartBottomSheet class-name tag is
            // present, so repeated taps don't stack cart sheets.
            if (it.supportFragmentManager
                    .findFragmentByTag(CartBottomSheet::class.java.name) == null
            ) {
                // AppSection.Dish tells the cart which screen it was opened from.
                // specialMenuEventId is set only for the special-menu cart.
                val cartBottomSheet = CartBottomSheet.newInstance(
                    model = CartTypeModel(
                        cartType = cartType,
                        specialId = specialMenuEventId,
                        appSection = AppSection.Dish
                    )
                )
                cartBottomSheet.show(it.supportFragmentManager)
            }
        }
    }

    fun showDeliverySelectionActivity(
        cartType: CartType,
        specialCategoryId: Int? = null,
        deliveryType: DeliveryType? = null,
        dishAvailableInterval: DishAvailableInterval? = null,
        deliveryRestaurantsIds: List<Int> = emptyList(),
        pickupRestaurantsIds: List<Int> = emptyList(),
    ) {
        // Chooses the first value present: the explicit argument, then the stored type for this
        // cart, then DELIVERY. For example, showDeliveryTypeDialog(PICKUP) forces PICKUP even if
        // DELIVERY is stored.
        val initialDeliveryType = deliveryType
            ?: storageService.getDeliveryType(cartType)
            ?: DeliveryType.DELIVERY

        val model = DeliverySelectionModel(
            cartType = cartType,
            specialCategoryId = specialCategoryId,
            deliveryType = initialDeliveryType,
            dishAvailableInterval = dishAvailableInterval,
            deliveryRestaurantsIds = deliveryRestaurantsIds,
            pickupRestaurantsIds = pickupRestaurantsIds
        )

        // The model is built even without an activity, but the screen starts only while one is
        // attached.
        activity?.let {
            DeliverySelectionActivity.startActivity(it, model)
        }
    }

    fun onComplimentInRestaurantCartClicked() {
        val activityInstance = activity
        // Outside ComplimentsActivity this does nothing, and the sheet stays open.
        if (activityInstance is ComplimentsActivity) {
            activityInstance.onCartClicked()
            dismissDialog()
        }
    }

    fun onReplaceDishClicked(cartItemResponse: CartItemResponse) {
        // Hands the replacement to the cart sheet that is already shown. If none is found under
        // that tag, nothing happens and this sheet stays open.
        activity?.let {
            (it.supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.name) as? CartBottomSheet)
                ?.let { cartBottomSheet ->
                    cartBottomSheet.onReplaceDishClicked(cartItemResponse)
                    dismissDialog()
                }
        }
    }

    fun onOptionButtonClicked() {
        // Each secondary-button style maps to one action. The "is empty" styles open delivery
        // selection preset to the opposite type: DELIVERY_IS_EMPTY gives PICKUP and
        // PICKUP_IS_EMPTY gives DELIVERY. Any style not listed does nothing.
        when (viewModel.state.buttonsState.secondaryButtonStyle) {
            DishSecondaryButtonStyle.NOT_AVAILABLE -> showDeliveryTypeSelectionWithIntervals()
            DishSecondaryButtonStyle.DELIVERY -> showDeliveryNotAvailable()
            DishSecondaryButtonStyle.DELIVERY_IS_EMPTY -> showDeliveryTypeDialog(DeliveryType.PICKUP)
            DishSecondaryButtonStyle.PICKUP -> onPickupRestaurantNotAvailableClicked()
            DishSecondaryButtonStyle.PICKUP_IS_EMPTY -> showDeliveryTypeDialog(DeliveryType.DELIVERY)
            DishSecondaryButtonStyle.SPECIAL_MENU -> showSpecialMenu()
            DishSecondaryButtonStyle.IN_PHYSICAL_RESTAURANT -> onPhysicalRestaurantClicked(isFallback = false)
            DishSecondaryButtonStyle.COMPLIMENT_ON_TABLE -> {
                // The sheet closes only when the view model calls back after adding the
                // compliment.
                viewModel.addComplimentOnTableToCart { dismissDialog() }
            }
            DishSecondaryButtonStyle.FALLBACK -> onPhysicalRestaurantClicked(isFallback = true)
            DishSecondaryButtonStyle.ONLY_IN_AIRO -> onAeroRestaurantClicked()
            else -> Unit
        }
    }

    private fun showDeliveryTypeSelectionWithIntervals() {
        val state = viewModel.state
        // A signed-out user gets the sign-in sheet with no follow-up action, so they must tap
        // again after signing in.
        val authorized = viewModel.isAuthorized()

        if (authorized) {
            when (state.cartType) {
                CartType.BEZ_TARELOK -> {
                    showDeliverySelectionActivity(CartType.BEZ_TARELOK)
                }

                CartType.AIRPORT -> {
                    // The airport path stops silently when there is no dish or no airport
                    // restaurant list. The interval picker opens only when the stored preferred
                    // airport restaurant is one of the dish's restaurants; otherwise nothing
                    // happens.
                    val dish = state.dish ?: return
                    val inWhichAeroRestaurant = dish.inWhichAeroRestaurant ?: return

                    val preferredAirportRestaurant =
                        storageService.getPreferredRestaurantId(CartType.AIRPORT)

                    if (inWhichAeroRestaurant.contains(preferredAirportRestaurant)) {
                        selectNewPickupTimeForAirport()
                    }
                }

                else -> {
                    // Any other cart type opens regular delivery selection and passes along the
                    // dish's availability interval, which may be null.
                    val dish = state.dish
                    showDeliverySelectionActivity(
                        CartType.REGULAR,
                        dishAvailableInterval = dish?.whenItWillAvailable
                    )
                }
            }
        } else {
            showSignInScreen()
        }
    }

    private fun selectNewPickupTimeForAirport() {
        // When the view model cannot build an interval model, no picker is shown.
        val intervalPickerModel = viewModel.buildAirportIntervalPickerModel() ?: return
        showAirportDeliveryTimeScreen(intervalPickerModel)
    }

    fun showAirportDeliveryTimeScreen(intervalPickerModel: IntervalPickerModel) {
        activity?.let {
            IntervalPickerDialog.newInstance(intervalPickerModel).show(it.supportFragmentManager)
        }
    }

    @Suppress("UnusedPrivateMember")
    private fun showDeliveryTypeDialog(deliveryType: DeliveryType? = null) {
        // deliveryType is used only in the regular branch. BezTarelok ignores it, and the airport
        // cart sends ShowAirportMenu over the application event bus instead of opening a screen.
        if (viewModel.isAuthorized()) {
            when (viewModel.state.cartType) {
                CartType.BEZ_TARELOK -> {
                    showDeliverySelectionActivity(CartType.BEZ_TARELOK)
                }
                CartType.AIRPORT -> {
                    DramerexApplication.self.sendEvent(DashboardEvent.ShowAirportMenu)
                }
                else -> {
                    showDeliverySelectionActivity(CartType.REGULAR, deliveryType = deliveryType)
                }
            }
        } else {
            showSignInScreen()
        }
    }

    fun showDeliveryNotAvailable() {
        val state = viewModel.state
        val deliveryRestaurantsList = state.deliveryRestaurantsList

        // The number of delivery restaurants picks the path. None opens delivery selection with no
        // preset, so the stored or DELIVERY type is used. Exactly one is stored through the view
        // model, followed by a refresh, or by closing the sheet on a network error. Two or more
        // open the restaurant picker with their ids.
        when (deliveryRestaurantsList.size) {
            0 -> showDeliveryTypeDialog()
            1 -> {
                viewModel.storeDeliveryRestaurant(
                    onRestaurantChanged = { viewModel.updateState() },
                    dismissDialog = { dismissDialog() }
                )
            }
            else -> {
                showSelectDeliveryRestaurantActivity(
                    deliveryRestaurantsIds = deliveryRestaurantsList.map { it.id },
                    cartType = viewModel.state.cartType
                )
            }
        }
    }

    private fun onPickupRestaurantNotAvailableClicked() {
        val dish = viewModel.state.dish ?: return
        // Uses the dish's takeaway restaurant ids from restaurantByDeliveryTypeWoStopList. It
        // stops when the dish or that list is missing.
        val restaurantsWoStop = dish.restaurantByDeliveryTypeWoStopList?.takeaway ?: return

        // Only exactly one id is stored directly. An empty list, like a list of two or more, falls
        // through to the list screen.
        if (restaurantsWoStop.size == 1) {
            restaurantsWoStop.firstOrNull()?.let {
                viewModel.storePickupRestaurant(it)
            }
        } else {
            showRestaurantsListScreen(
                model = RestaurantsListModel(
                    toolbarTitle = getString(R.string.pick_restaurant_with_dish_toolbar_title, dish.name),
                    cartType = viewModel.state.cartType,
                    filteredRestaurantIds = restaurantsWoStop,
                    dishSkuForScroll = dish.sku
                )
            )
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the dashboard the only activity left in the task.
     * The extras tell it which dish sku to scroll to and whether to ask for a delivery type.
     */
    fun showDashboard(
        dishSkuForScroll: Int?,
        isNeedToShowSelectDeliveryType: Boolean = false,
        dish: Dish? = null,
    ) {
        activity?.let {
            val intent = DashboardActivity
                .createIntent(it)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("DISH_SKU_FOR_SCROLL", dishSkuForScroll)
                .putExtra("IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE", isNeedToShowSelectDeliveryType)
                .putExtra("DISH_FOR_SELECT_DELIVERY_TYPE", dish)

            it.startActivity(intent)
        }
    }

    fun showRestaurantsListScreen(model: RestaurantsListModel) {
        activity?.let {
            RestaurantsListActivity.startActivity(it, model)
        }
    }

    private fun showSpecialMenu() {
        // Both results close the sheet first. Success carries a model that is opened by id, while
        // the error path opens the special menu with the open-from-dish model.
        viewModel.showSpecialMenu(
            showMenuScreen = {
                dismissDialog()
                showSpecialMenuActivity(it)
            },
            showEventsScreen = {
                dismissDialog()
                showSpecialMenuEventScreen(it)
            }
        )
    }

    private fun onPhysicalRestaurantClicked(isFallback: Boolean) {
        val dish = viewModel.state.dish ?: return

        // The fallback uses the dish's general restaurant list. Otherwise it uses the
        // physical-restaurant list and stops when that is null.
        val restaurantsList = if (isFallback) {
            dish.restaurant
        } else {
            dish.inWhichPhysicalRestaurant ?: return
        }

        // Any count other than one, including zero, opens a restaurant list titled with the dish
        // name. Exactly one opens that restaurant's details directly.
        if (restaurantsList.size != 1) {
            showRestaurantsListScreen(
                model = RestaurantsListModel(
                    getString(R.string.pick_restaurant_with_dish_toolbar_title, dish.name),
                    CartType.REGULAR,
                    null,
                    restaurantsList,
                    false
                )
            )
        } else {
            restaurantsList.firstOrNull()?.let {
                showRestaurantDetailScreen(
                    model = RestaurantDetailsModel(it, CartType.REGULAR, null, false, false)
                )
            }
        }
    }

    fun showRestaurantDetailScreen(model: RestaurantDetailsModel) {
        activity?.let {
            RestaurantDetailsActivity.startActivity(it, model)
        }
    }

    private fun onAeroRestaurantClicked() {
        val dish = viewModel.state.dish ?: return
        val sku = dish.sku

        // With exactly one airport restaurant, it is stored as the choice first. In every case the
        // sheet closes and the dashboard opens with the whole list and the dish sku.
        dish.inWhichAeroRestaurant?.let {
            if (it.size == 1) {
                it.firstOrNull()?.let {
                    viewModel.storeAeroRestaurant(it)
                }
            }
            val dashboardRestaurants = DashboardAeroRestaurantsModel(it, sku)
            dismissDialog()
            showDashboard(dashboardRestaurants)
        }
    }

    /**
     * REORDER_TO_FRONT brings an existing dashboard forward instead of clearing the task, and the
     * extras ask it to show the airport section for the given restaurants.
     */
    fun showDashboard(model: DashboardAeroRestaurantsModel) {
        activity?.let {
            val intent = DashboardActivity
                .createIntent(it)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("IS_SHOW_AERO_FRAGMENT", true)
                .putExtra("AERO_RESTAURANT_LIST", model)

            it.startActivity(intent)
        }
    }

    fun initializeErrorHandler(activity: FragmentActivity) {
        // Builds a dialog-style error handler around the activity, with the remaining arguments
        // passed as null and false.
        errorHandler = errorHandlerFactory.createDialogErrorHandler(
            ContextWrapperImpl(activity, null),
            null,
            false
        )
    }

    fun showError(error: String) {
        // The inner call has the handler as its receiver, so it resolves to the imported showError
        // extension and not back to this method.
        errorHandler?.let { it.showError(error) }
    }

    private fun showSelectDeliveryRestaurantActivity(
        deliveryRestaurantsIds: List<Int>,
        cartType: CartType,
    ) {
        activity?.let {
            val model = SelectDeliveryRestaurantModel(
                restaurantIds = deliveryRestaurantsIds,
                cartType = cartType
            )
            SelectDeliveryRestaurantActivity.startActivity(it, model)
        }
    }

    companion object {
        /**
         * Key under which newInstance stores the dish model and onViewCreated reads it back.
         */
        private const val MODEL_KEY = "MODEL_KEY"
        /**
         * Delay in milliseconds that dismissDialogWithDelay waits before closing the sheet when
         * forceDialogDismissed becomes true.
         */
        private const val DIALOG_DISMISS_DELAY = 300L

        /**
         * The only shown way to set the arguments. A sheet built with the bare constructor has no
         * model, so mountData is never called for it.
         */
        fun newInstance(model: DishDetailsModel): DishDetailsBottomSheet {
            return DishDetailsBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(MODEL_KEY, model)
                }
            }
        }
    }
}
