/*
 * Backs an order details screen by holding one Compose-observed `OrderDetailsScreenState` that
 * every method replaces through `copy`. `mountData` seeds the order id and any known order,
 * `updateScreenState` fetches the full order, and `onOrderDetailsLoaded` turns it into every
 * display model and button mode. Two background loops keep the screen current: the loop in `init`
 * pushes status changes into the status animation field, and a separate job polls payment for
 * unpaid orders. The rest handles rating and comments, repeating an order now or for the next day,
 * timed toasts, snackbars, the chain of preset bottom sheets and story previews. Errors go through
 * `errorHandler`, which reports back to `onError` and so to `error`.
 */
package ru.dramerex.android.v2.feature.order.details

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.isSBPProvider
import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.OrderReviewRequest
import ru.dramerex.android.service.dto.RepeatOrderRequest
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.findNearestDeliveryTimeResult
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModelMapper
import ru.dramerex.android.v2.feature.order.details.mapper.OrderDeliveryTimeModelMapper
import ru.dramerex.android.v2.feature.order.details.mapper.OrderStatusItemModelMapper
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * Registers itself as the error listener of the injected `ComposeErrorHandler`, so `handleError`
 * calls in this class come back as `onError` messages in state.
 */
class OrderDetailsViewModel @Inject constructor(
    internal val errorHandler: ComposeErrorHandler,
    internal val orderService: OrderService,
    private val deliveryInfoModelMapper: DeliveryInfoModelMapper,
    private val cartItemModelMapper: CartItemModelMapper,
    private val settingStorage: SettingStorage,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val priceFormatter: PriceFormatter,
    private val profileStorage: ProfileStorage,
    private val userNameFormatter: UserNameFormatter,
    private val orderStatusItemModelMapper: OrderStatusItemModelMapper,
    internal val resourcesWrapper: ResourcesWrapper,
    private val webViewModelFactory: WebViewModelFactory,
    internal val ordersInteractor: OrdersInteractor,
    private val storageService: StorageService,
    private val profileInteractor: ProfileInteractor,
    private val cartUseCase: CartUseCase,
    private val analytics: AnalyticsActions,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val referencesInteractor: ReferencesInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val orderDeliveryTimeModelMapper: OrderDeliveryTimeModelMapper
) : ViewModel(), ErrorListener {

    /**
     * Holds the payment polling job. It is assigned only once per instance and never cleared, so
     * at most one payment poll runs for the lifetime of this view model.
     */
    private var checkOrderPaymentJob: Job? = null

    /**
     * Single source of UI state. Each change assigns a new copy, so Compose sees a new value and
     * recomposes.
     */
    var state by mutableStateOf(OrderDetailsScreenState())

    init {
        // Must run before any coroutine below can fail, so that `handleError` calls made by other
        // methods reach `onError`.
        errorHandler.setErrorListener(this)

        // Polls the active orders every second while the order is still in progress
        viewModelScope.launch(Dispatchers.IO) {
            // The interactor is asked to update its orders only once, here. Each later tick reads
            // whatever `ordersInteractor.state.activeOrders` holds at that moment.
            ordersInteractor.updateOrders()

            // Runs until `viewModelScope` is cancelled when the view model is cleared. Each pass
            // costs at least one second because of the delay at the end.
            while (true) {
                // `orderStatusItemModel` is null until details load with a tracked status, so the
                // loop idles before then. A null status gives `isFinished() == null`, which fails
                // the last check, so polling also stops once the status is unknown, finished or
                // `WILL_NOT_DELIVER`.
                if (
                    state.orderStatusItemModel != null &&
                    state.order?.fulfillmentStatus != OrderStatus.WILL_NOT_DELIVER &&
                    state.order?.fulfillmentStatus?.isFinished() == false
                ) {
                    val activeOrders = ordersInteractor.state.activeOrders

                    checkOrdersStatusInActiveOrders(
                        activeOrders = activeOrders
                    )
                }

                delay(1000)
            }
        }

        // Mirrors every emission of the presets stream into state for as long as the view model
        // lives.
        viewModelScope.launch {
            orderPresetsInteractor.stream().collect { presetsState ->
                state = state.copy(
                    temporaryOrderPreset = presetsState.temporaryOrderPreset
                )
            }
        }

        viewModelScope.launch {
            // Keeps stories and their loaded flag in step with the references interactor.
            // `onOrderDetailsLoaded` also copies the interactor's current snapshot, so both paths
            // agree.
            referencesInteractor.stream().collect { referencesState ->
                state = state.copy(
                    stories = referencesState.stories,
                    isStoriesLoaded = referencesState.isStoriesLoaded
                )
            }
        }
    }

    /**
     * Called by `errorHandler`. A non-null `error` shows the error dialog until
     * `hideErrorDialog` sets it back to null.
     */
    override fun onError(message: String) {
        state = state.copy(
            error = message
        )
    }

    fun hideErrorDialog() {
        state = state.copy(
            error = null
        )
    }

    /**
     * Internal so that extension or helper code in the same module can toggle the spinner around
     * its own requests.
     */
    internal fun updateLoading(value: Boolean) {
        state = state.copy(
            isLoading = value
        )
    }

    /**
     * Must be called before `updateScreenState`, because the fetch reads `orderId` from
     * state. If it is not called, an empty id is requested.
     */
    fun mountData(model: OrderDetailsModel) {
        // Asks the interactor to refresh stories only when it decides they are stale. The result
        // arrives through the stream collected in `init`.
        referencesInteractor.updateStoriesIfNeeded()

        // `order` may be null here; it is filled in later by `onOrderDetailsLoaded`. `model.rate`
        // is kept as `orderModelRate` so that a rating chosen before opening the screen is applied
        // once the rate model exists.
        state = state.copy(
            orderId = model.id,
            order = model.order,
            orderModelRate = model.rate,
            fromHistoryScreen = model.fromHistoryScreen,
            screenMode = model.order?.orderType?.let {
                // Falls back to `DramerexMode.Regular` when there is no order or no order type
                // yet.
                it.toDramerexMode()
            } ?: DramerexMode.Regular
        )
    }

    /**
     * Public entry point for loading or reloading the order. Pass `showLoading = false` for silent
     * refreshes, such as after an animation or a confirmed payment.
     */
    fun updateScreenState(
        showLoading: Boolean = true,
    ) {
        updateOrderDetailsSuspendable(
            showLoading = showLoading
        )
    }

    private fun updateOrderDetailsSuspendable(
        showLoading: Boolean
    ) {
        viewModelScope.launch {
            try {
                if (showLoading) {
                    updateLoading(true)
                }
                // Reads the id from state at launch time, so a `mountData` call made before this
                // coroutine runs decides which order is loaded.
                val order = orderService.getOrderDetails(state.orderId)
                onOrderDetailsLoaded(order)
            } catch (e: Throwable) {
                // A failed fetch leaves the previous state untouched apart from the spinner and
                // reports the error through `onError`.
                errorHandler.handleError(e)
            } finally {
                // Runs on success and failure alike, so the spinner is always cleared, even when
                // `showLoading` was false.
                updateLoading(false)
            }
        }
    }

    /**
     * Rebuilds every derived field from a freshly fetched order. It is also reachable from other
     * classes in the module, since it is internal.
     */
    internal fun onOrderDetailsLoaded(
        order: OrderResponse
    ) {
        // The discount is the order amount plus delivery, minus the discounted total. For example,
        // amount 1000, delivery 200 and `amountWithDiscount` 1100 give 100. Zero or a negative
        // result means no discount line.
        val discountAmount = order.amount + (order.deliveryPrice ?: 0) -
            (order.amountWithDiscount ?: (order.amount + (order.deliveryPrice ?: 0)))

        // Three rating sources coexist: `orderModelRate` from navigation,
        // `orderRateItemModel.rate` for the star currently shown, and `order.rating` from the
        // server. The extension getters below read the current state, so they run before this copy
        // is assigned.
        state = state.copy(
            isFirstStateRendered = true,
            order = order,
            recipientItemModel = order.getRecipientModel(),
            deliveryTimeModel = orderDeliveryTimeModelMapper.map(order),
            deliveryCost = order.getDeliveryCost(),
            breadPriceTotal = order.getBreadPrice(),
            cutleryPriceTotal = order.getCutleryPrice(),
            totalPrice = order.getTotalPrice(),
            items = cartItemModelMapper.mapAvailableItems(order.items, null),
            dishesAmount = priceFormatter.format(order.amount),
            orderStatusItemModel = order.getOrderStatusModel(),
            gameItemModel = order.getGameItemModel(),
            courierItemModel = order.getCourierItemModel(),
            orderRateItemModel = order.getOrderRateModel(),
            deliveryInfoModel = deliveryInfoModelMapper.map(order),
            comment = order.comment?.takeIf { it.isNotBlank() },
            primaryButtonMode = order.getPrimaryButtonMode(),
            secondaryButtonMode = order.getSecondaryButtonMode(),
            orderNumber = order.orderNumber?.toString() ?: "",
            pickupRestaurant = order.getPickupRestaurant(),
            isAwaitingPaymentConfirmation = order.isPaid == false &&
                order.payment?.paymentType == OrderPaymentType.SBP &&
                order.payment?.provider?.isSBPProvider() == true &&
                order.fulfillmentStatus != OrderStatus.WILL_NOT_DELIVER,
            showGreenChannel = order.options?.showGreenChannel == true &&
                order.fulfillmentStatus?.isFinished() == false,
            isOrderExpired = order.fulfillmentStatus == OrderStatus.WILL_NOT_DELIVER &&
                order.isPaid == false,
            screenMode = order.orderType.toDramerexMode(),
            stories = referencesInteractor.state.stories,
            showStories = order.fulfillmentStatus?.isFinished() == false,
            isStoriesLoaded = referencesInteractor.state.isStoriesLoaded,
            showSaveOrderAsPresetButton = (order.orderType == CartType.REGULAR || order.orderType == CartType.BEZ_TARELOK
                || order.orderType == CartType.COMPLIMENT_IN_RESTAURANT) &&
                settingsInteractor.state.settings?.isUserTemplateEnabled == true,
            discount = if (discountAmount > 0) {
                priceFormatter.format(discountAmount)
            } else {
                null
            }
        )

        // Applies a rating handed in through `mountData` to the freshly built rate model.
        // `onOrderRate` clears `orderModelRate`, so later reloads stop overriding the user's
        // choice.
        state.orderModelRate?.let { onStarClicked(it) }

        // Starts the payment poll only when the loaded order is an unpaid order on an SBP
        // provider; otherwise nothing happens.
        isNeedToCheckPayment(order)
    }

    /**
     * Called from the one-second loop. It matches the current order against active orders by `pk`
     * and, on a status change, writes the new status into both the order and
     * `newStatusForAnimation`, so the UI can animate the transition.
     */
    private suspend fun checkOrdersStatusInActiveOrders(
        activeOrders: List<OrderResponse>
    ) {
        // Nothing to compare against until an order is in state.
        val order = state.order ?: return
        val activeOrder = activeOrders.firstOrNull { it.pk == order.pk }

        if (activeOrder != null) {
            // Writes only on an actual change, so repeated ticks with the same status cause no
            // recomposition.
            if (order.fulfillmentStatus != activeOrder.fulfillmentStatus) {
                withContext(Dispatchers.Main) {
                    state = state.copy(
                        order = state.order?.copy(
                            fulfillmentStatus = activeOrder.fulfillmentStatus
                        ),
                        orderStatusItemModel = state.orderStatusItemModel?.copy(
                            newStatusForAnimation = activeOrder.fulfillmentStatus
                        )
                    )
                }
            }
        } else {
            // The order is no longer among the active ones, so it is requested directly
            runCatching {
                // Any network or parsing failure is swallowed by `runCatching`, so the loop simply
                // tries again on a later tick.
                val newOrderInfo = orderService.getOrderDetails(order.pk.toString())
                withContext(Dispatchers.Main) {
                    checkOrdersStatuses(
                        currentOrderInfo = order,
                        newOrderInfo = newOrderInfo
                    )
                }
                // After a successful direct fetch, the polling coroutine waits another ten
                // seconds, so in this branch ticks are roughly eleven seconds apart. On failure
                // the exception skips this delay.
                delay(10000)
            }
        }
    }

    /**
     * Same update rule as the active-order branch, but used for an order fetched directly by id.
     */
    private fun checkOrdersStatuses(
        currentOrderInfo: OrderResponse,
        newOrderInfo: OrderResponse
    ) {
        if (currentOrderInfo.fulfillmentStatus != newOrderInfo.fulfillmentStatus) {
            state = state.copy(
                order = state.order?.copy(
                    fulfillmentStatus = newOrderInfo.fulfillmentStatus
                ),
                orderStatusItemModel = state.orderStatusItemModel?.copy(
                    newStatusForAnimation = newOrderInfo.fulfillmentStatus
                )
            )
        }
    }

    /**
     * A courier card is shown only for a `SHIPPED` order with a named courier. Vehicle text joins
     * manufacturer and model without blanks; for example, a null manufacturer and a blank model
     * produce an empty string and then null.
     */
    private fun OrderResponse.getCourierItemModel(): OrderDetailsCourierItemModel? {
        return if (fulfillmentStatus == OrderStatus.SHIPPED &&
            courier != null &&
            courier.name != null
        ) {
            OrderDetailsCourierItemModel(
                name = courier.name,
                phone = courier.phone,
                vehicleModel = listOfNotNull(vehicleManufacturer, vehicleModel)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
                    .takeIf { it.isNotEmpty() },
                vehicleNumber = vehicleNumber,
                showGateHint = options?.addressGate ?: false
            )
        } else {
            null
        }
    }

    /**
     * Builds the game card first, then keeps it only for statuses in which the order is still
     * being prepared or delivered. The game feature flag and a known game URL are both required.
     */
    private fun OrderResponse.getGameItemModel(): OrderDetailsGameItemModel? {
        if (!settingStorage.isGameEnabled) {
            return null
        }

        val gameItemModel = loyaltyInteractor.state.gameUrl?.let { gameUrl ->
            OrderDetailsGameItemModel(
                url = gameUrl,
                webViewModel = webViewModelFactory.createLoyaltyGameWebModel(
                    url = gameUrl
                )
            )
        }

        return when (fulfillmentStatus) {
            OrderStatus.AWAITING_PROCESSING,
            OrderStatus.PROCESSING,
            OrderStatus.SHIPPED,
            OrderStatus.READY_FOR_PICKUP -> gameItemModel
            else -> null
        }
    }

    /**
     * Delivery cost appears only for the delivery method with a known price. A price of zero is
     * formatted as free, not as a zero amount.
     */
    private fun OrderResponse.getDeliveryCost(): String? {
        return if (deliveryInfo?.method?.name == DeliveryType.DELIVERY && deliveryPrice != null) {
            priceFormatter.format(deliveryPrice)
        } else {
            null
        }
    }

    /**
     * Bread and cutlery lines appear only when both the option flag is true and an amount is
     * present.
     */
    private fun OrderResponse.getBreadPrice(): String? {
        return if (options?.needBread == true && breadAmount != null) {
            priceFormatter.format(breadAmount)
        } else {
            null
        }
    }

    private fun OrderResponse.getCutleryPrice(): String? {
        return if (options?.needCutlery == true && cutleryAmount != null) {
            priceFormatter.format(cutleryAmount)
        } else {
            null
        }
    }

    /**
     * The total falls back to the undiscounted `amount` when no discounted amount is given.
     * Delivery is not added here.
     */
    private fun OrderResponse.getTotalPrice(): String {
        return priceFormatter.format(this.amountWithDiscount ?: this.amount)
    }

    /**
     * The name comes from the order's recipient, otherwise from the stored profile formatted by
     * `formatNameWithYou`. The phone comes from the recipient, then the profile's `userName`, then
     * an empty string.
     */
    private fun OrderResponse.getRecipientModel(): OrderDetailsRecipientItemModel? {
        val profile = profileStorage.profile

        val name = recipient?.name ?: run {
            profile?.let {
                userNameFormatter.formatNameWithYou(it)
            } ?: run {
                // Non-local return: with no recipient name and no stored profile, the whole getter
                // returns null and no recipient card is shown.
                return null
            }
        }

        return OrderDetailsRecipientItemModel(
            name = recipient?.name ?: name,
            phone = recipient?.phoneNumber ?: profile?.userName ?: ""
        )
    }

    /**
     * An order that already has a server rating always gets a rate card. An unrated order needs to
     * be both paid and finished.
     */
    private fun OrderResponse.getOrderRateModel(): OrderDetailsRateItemModel? {
        if (rating == null) {
            if (isPaid != true) {
                return null
            }

            if (fulfillmentStatus?.isFinished() != true) {
                return null
            }
        }

        // Rate priority: the rating passed through `mountData`, then the star already shown on
        // screen, then the server rating. This keeps an unsent star choice across silent reloads.
        return OrderDetailsRateItemModel(
            rate = state.orderModelRate ?: state.orderRateItemModel?.rate ?: rating,
            tipsUrl = if (settingStorage.showTipsButton) tipsUrl else null,
            isCanEditReview = isCanEditReview ?: false,
            isChatEnable = profileStorage.isChatEnabled && chatThreadId != null,
            requireRating = requireRating ?: false,
        )
    }

    /**
     * Called by the UI when the status animation ends. It promotes `newStatusForAnimation` to
     * `currentState` and clears the pending status, so the polling loop can queue the next change.
     */
    fun onDeliveryStatusAnimationCompleted() {
        viewModelScope.launch {
            state = state.copy(
                orderStatusItemModel = state.orderStatusItemModel?.copy(
                    currentStatus = state.orderStatusItemModel?.newStatusForAnimation,
                    newStatusForAnimation = null
                )
            )

            // After two seconds, reloads the order without a spinner so that every
            // status-dependent model (buttons, courier, game, rating) matches the new status.
            delay(2_000)

            updateScreenState(showLoading = false)
        }
    }

    /**
     * Only in-progress statuses and `WILL_NOT_DELIVER` get a status card. Its presence is also
     * what lets the one-second polling loop run.
     */
    private fun OrderResponse.getOrderStatusModel(): OrderDetailsStatusItemModel? {
        return if (
            fulfillmentStatus == OrderStatus.AWAITING_PROCESSING ||
            fulfillmentStatus == OrderStatus.PROCESSING ||
            fulfillmentStatus == OrderStatus.SHIPPED ||
            fulfillmentStatus == OrderStatus.READY_FOR_PICKUP ||
            fulfillmentStatus == OrderStatus.WILL_NOT_DELIVER
        ) {
            orderStatusItemModelMapper.map(this)
        } else {
            null
        }
    }

    /**
     * Checks are ordered: repeat payment first, then repeat order, then no button when opened from
     * history, and otherwise a button to the home screen. For example, a delivered order opened
     * from history still shows RepeatOrder.
     */
    private fun OrderResponse.getPrimaryButtonMode(): OrderDetailsPrimaryButtonMode? {
        // A finished or undeliverable order can be repeated unless its type is
        // `COMPLIMENT_IN_RESTAURANT`.
        val hasToDisplayOrderButton = listOf(
            OrderStatus.PICKED_UP,
            OrderStatus.DELIVERED,
            OrderStatus.WILL_NOT_DELIVER
        ).contains(fulfillmentStatus) &&
            orderType != CartType.COMPLIMENT_IN_RESTAURANT

        return when {
            // Repeat payment applies only to an unpaid SBP-provider order still awaiting
            // processing, so it takes precedence over every other mode.
            payment?.paymentType == OrderPaymentType.SBP &&
                fulfillmentStatus == OrderStatus.AWAITING_PROCESSING
                && payment.provider?.isSBPProvider() == true
                && this.isPaid == false
            -> {
                OrderDetailsPrimaryButtonMode.RepeatPayment
            }

            hasToDisplayOrderButton -> {
                OrderDetailsPrimaryButtonMode.RepeatOrder
            }

            state.fromHistoryScreen -> {
                null
            }

            else -> {
                OrderDetailsPrimaryButtonMode.OnHomeScreen
            }
        }
    }

    private fun OrderResponse.isOrderContainsCompliment(): Boolean {
        return items.any { it.complimentId != null }
    }

    /**
     * The chat button replaces Dismiss only when the order has a chat thread and chat is enabled
     * for the profile.
     */
    private fun OrderResponse.getSecondaryButtonMode(): OrderDetailsSecondaryButtonMode {
        return if (chatThreadId != null && profileStorage.isChatEnabled) {
            OrderDetailsSecondaryButtonMode.Chat
        } else {
            OrderDetailsSecondaryButtonMode.Dismiss
        }
    }

    /**
     * Only shows the confirmation toast; the copy itself happens elsewhere. The toast is cleared
     * after three seconds.
     */
    fun onCopyOrderNumberClicked() {
        viewModelScope.launch {
            state = state.copy(
                infoCopiedMessage = resourcesWrapper.getString(R.string.order_details_toast_copy_order_number)
            )
            delay(3_000)
            state = state.copy(
                infoCopiedMessage = null
            )
        }
    }

    /**
     * The pickup restaurant is looked up in local storage by the delivery service unit id, which
     * may be null.
     */
    private fun OrderResponse.getPickupRestaurant(): Restaurant? {
        val id = deliveryInfo?.deliveryServiceUnit
        return storageService.getRestaurantById(id)
    }

    /**
     * Changes only the shown star; nothing is sent until `sendRateOrderIfNeeded`, `sendComment` or
     * `onOrderRate` runs. It does nothing while there is no rate model.
     */
    fun onStarClicked(rate: Int) {
        state = state.copy(
            orderRateItemModel = state.orderRateItemModel?.copy(rate = rate)
        )
    }

    /**
     * Sends a rating at most once per screen, and only if something changed. For example, with a
     * server rating of 4, a shown star of 4 and a blank comment nothing is sent, while a shown
     * star of 5 triggers `onOrderRate(5)`.
     */
    fun sendRateOrderIfNeeded() {
        val hasRateOrComment = state.orderRateItemModel?.rate == state.order?.rating &&
            state.orderComment.isBlank()

        if (!state.wasFeedbackSent && !hasRateOrComment) {
            state.orderRateItemModel?.rate?.let {
                onOrderRate(
                    rate = it
                )
            }
        }
    }

    /**
     * Rates by the order number, sending the current comment with the rating. No request is made
     * if the order or its number is unknown.
     */
    fun onOrderRate(
        rate: Int,
        showReviewDialog: () -> Unit = { }
    ) {
        state.order?.orderNumber?.let {
            ordersInteractor.rateOrder(
                orderNumber = it,
                request = OrderReviewRequest(
                    rating = rate,
                    comment = state.orderComment
                )
            ) {
                // Inside the callback given to `rateOrder`, the app review prompt appears only for
                // a five-star rating when the setting asks for it.
                if (rate == 5 && settingStorage.shouldAskForAppReview) {
                    showReviewDialog.invoke()
                }
                // Marks feedback as sent, so `sendRateOrderIfNeeded` stops, and clears the rating
                // from navigation so reloads no longer override the star.
                state = state.copy(
                    orderModelRate = null,
                    orderRateItemModel = state.orderRateItemModel?.copy(rate = rate),
                    wasFeedbackSent = true
                )
            }
        }
    }

    /**
     * Same three-second toast pattern as the order number copy, with the vehicle text.
     */
    fun onCopyVehicleNumberClicked() {
        viewModelScope.launch {
            state = state.copy(
                infoCopiedMessage = resourcesWrapper.getString(R.string.order_details_vehicle_info_copied)
            )
            delay(3_000)
            state = state.copy(
                infoCopiedMessage = null
            )
        }
    }

    /**
     * Mirrors the `isPaymentPending` conditions except the `WILL_NOT_DELIVER` check, and also
     * needs an order number. Because the job field is never reset, later reloads do not start a
     * second poll.
     */
    private fun isNeedToCheckPayment(order: OrderResponse) {
        if (order.isPaid == false && order.payment?.paymentType == OrderPaymentType.SBP) {
            order.payment?.provider?.let { paymentProviderType ->
                if (paymentProviderType.isSBPProvider()) {
                    order.orderNumber?.let { orderNumber ->
                        if (checkOrderPaymentJob == null) {
                            checkOrderPaymentJob = checkOrderPayment(
                                orderNumber = orderNumber
                            )
                            checkOrderPaymentJob?.start()
                        }
                    }
                }
            }
        }
    }

    // Polls the payment state every five seconds until the server confirms or rejects it
    private fun checkOrderPayment(
        orderNumber: Long
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        var isPaymentProcess = true

        while (isPaymentProcess) {
            // Request failures give null and are retried after the delay.
            val response = runCatching { orderService.checkOrderPayment(id = orderNumber) }
                .getOrNull()

            response?.let { checkAnswer ->
                when {
                    // Status 200 or 201 ends the loop, reloads the order silently, then asks the
                    // profile interactor to refresh after five seconds. Any other status below 400
                    // keeps polling.
                    checkAnswer.code() == 200 || checkAnswer.code() == 201 -> {
                        isPaymentProcess = false
                        withContext(Dispatchers.Main) {
                            updateScreenState(showLoading = false)
                        }
                        profileInteractor.forceUpdateProfileWithDelay(5000)
                    }
                    // Any status of 400 or above ends polling and shows the response message in
                    // the error dialog.
                    checkAnswer.code() >= 400 -> {
                        isPaymentProcess = false
                        withContext(Dispatchers.Main) {
                            onError(checkAnswer.message())
                        }

                    }
                }
            }

            // Also runs on the final pass, so the coroutine ends about five seconds after the loop
            // condition is cleared.
            delay(5000)
        }
    }

    /**
     * Repeats the order by number and calls `onOrderRepeated` only on success. Failures go to the
     * error handler, and the spinner is cleared either way.
     */
    fun repeatOrder(
        orderNumber: String,
        onOrderRepeated: () -> Unit = { }
    ) {
        viewModelScope.launch {
            try {
                updateLoading(true)
                orderService.repeatOrder(RepeatOrderRequest(orderNumber))
                onOrderRepeated.invoke()
            } catch (e: Throwable) {
                errorHandler.handleError(e)
            } finally {
                updateLoading(false)
            }
        }
    }

    /**
     * Repeats the current order, then sets the new cart's delivery time to the next day and tracks
     * the event. It does nothing without an order number.
     */
    fun onRepeatOrderForTomorrowClicked(
        onOrderRepeated: () -> Unit = { }
    ) {
        state.order?.let {
            it.orderNumber?.let { orderNumberLong ->
                val orderNumber = orderNumberLong.toString()

                viewModelScope.launch {
                    try {
                        updateLoading(true)
                        orderService.repeatOrder(RepeatOrderRequest(orderNumber))

                        // Must run after `repeatOrder`, because it reads the cart that the repeat
                        // request fills. A null result is still tracked, as an empty delivery
                        // date.
                        val deliveryDate = setTomorrowOrderTime()
                        trackRepeatOrderTomorrowToCart(
                            deliveryDate = deliveryDate
                        )

                        onOrderRepeated()
                    } catch (e: Throwable) {
                        errorHandler.handleError(e)
                    } finally {
                        updateLoading(false)
                    }
                }
            }
        }
    }

    /**
     * Picks the source time from delivery date, then completion time, then creation time. It
     * stores the nearest slot from the next day onward for the order's cart type and returns the
     * formatted slot, or null if any step fails or the cart cannot be loaded.
     */
    suspend fun setTomorrowOrderTime(): String? {
        val deliveryTime = state.order?.deliveryInfo?.deliveryDate
            ?: state.order?.completeDateTime
            ?: state.order?.created
            ?: return null

        // Orders without a type use the regular cart.
        val type = state.order?.orderType ?: CartType.REGULAR

        getTomorrowOrderTime(deliveryTime)?.let { tomorrowOrderTime ->
            val cart = cartUseCase.getCart(
                cartType = type
            )

            // Exceptions from finding or storing the slot are swallowed, and the method then
            // returns null.
            runCatching {
                when (cart) {
                    is Outcome.Ok -> {
                        val deliveryTimeResult = cart.value.findNearestDeliveryTimeResult(
                            inputDateTimeStr = tomorrowOrderTime
                        )
                        deliveryTimeResult?.let { storageService.storeDeliveryTimeResult(type, it) }

                        // Non-local return from inside `runCatching`, so the stored slot's text is
                        // returned only when the cart result is `Outcome.Ok`.
                        return deliveryTimeResult?.format()
                    }
                    else -> Unit
                }
            }
        }

        return null
    }

    // Same time of day as the given order, rounded down to a quarter hour, on the next day
    fun getTomorrowOrderTime(input: String): String? {
        return runCatching {
            // Input must carry a fraction after the seconds, as the pattern requires; a string in
            // another shape fails to parse, and the method returns null.
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
            // Both parsing and output use Moscow time, so the hour kept is the Moscow wall-clock
            // hour of the original order.
            inputDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            val outputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("ru"))
            outputDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")

            inputDateFormat.parse(input)?.let { date ->
                val originalCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
                originalCalendar.time = date
                val originalTime = originalCalendar.get(Calendar.HOUR_OF_DAY)
                val originalMinute = originalCalendar.get(Calendar.MINUTE)

                // Integer division floors to the quarter hour. For example, minute 37 gives 37 /
                // 15 = 2, and 2 * 15 = 30.
                val alignedMinute = (originalMinute / 15) * 15

                val destinationCalendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))

                // The date is the day after the current date, not from the order's date.
                // Only the hour and minute come from the order. For example, an order at 14:37
                // gives 14:30 on the next day.
                destinationCalendar.add(Calendar.DAY_OF_YEAR, 1)

                // Seconds and milliseconds are zeroed so the output matches a slot boundary.
                destinationCalendar.set(Calendar.HOUR_OF_DAY, originalTime)
                destinationCalendar.set(Calendar.MINUTE, alignedMinute)
                destinationCalendar.set(Calendar.SECOND, 0)
                destinationCalendar.set(Calendar.MILLISECOND, 0)

                outputDateFormat.format(destinationCalendar.time)
            }
        }.getOrElse { null }
    }

    /**
     * The snackbar text stays in state until `resetSnackBarMessage` clears it.
     */
    fun showSnackBarMessage(message: String) {
        state = state.copy(
            snackBarMessage = message
        )
    }

    fun resetSnackBarMessage() {
        state = state.copy(
            snackBarMessage = null
        )
    }

    /**
     * The comment is sent with the rating by `onOrderRate`, and a non-blank comment makes
     * `sendRateOrderIfNeeded` send even when the star is unchanged.
     */
    fun onOrderCommentChanged(value: String) {
        state = state.copy(
            orderComment = value
        )
    }

    /**
     * Sends the comment together with the currently shown star. It does nothing when there is no
     * rate model or no star.
     */
    fun sendComment(
        showReviewDialog: () -> Unit = { }
    ) {
        state.orderRateItemModel?.rate?.let {
            onOrderRate(it, showReviewDialog)
        }
    }

    /**
     * Starts the preset flow by converting the order into a temporary preset, then opening the
     * menu sheet. From there, back goes to delivery selection, a selection returns to the menu,
     * proceed goes to the summary, and saving goes to the success sheet.
     */
    fun onSaveOrderAsPresetClicked() {
        state.order?.let { orderResponse ->
            orderPresetsInteractor.convertOrderToTemporaryPreset(order = orderResponse)

            state = state.copy(
                isMenuBottomSheetVisible = true
            )
        }
    }

    fun onOrderPresetDeliverySelectionBottomSheetDismissed() {
        state = state.copy(isDeliverySelectionBottomSheetVisible = false)
    }

    /**
     * Closes delivery selection and reopens the menu sheet with the chosen address or restaurant.
     */
    fun onAddressOrRestaurantSelected() {
        state = state.copy(
            isMenuBottomSheetVisible = true,
            isDeliverySelectionBottomSheetVisible = false
        )
    }

    fun onOrderPresetMenuBottomSheetDismissed() {
        state = state.copy(isMenuBottomSheetVisible = false)
    }

    /**
     * Steps back from the menu sheet to delivery selection, so only one of the two is visible.
     */
    fun onOrderPresetMenuBottomSheetBackClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = false,
            isDeliverySelectionBottomSheetVisible = true
        )
    }

    fun onOrderPresetSummaryBottomSheetDismissed() {
        state = state.copy(isSummaryBottomSheetVisible = false)
    }

    fun onOrderPresetSuccessBottomSheetDismissed() {
        state = state.copy(isSuccessBottomSheetVisible = false)
    }

    /**
     * Swaps the menu sheet for the summary sheet; `onBackToOrderPresetMenuClicked` swaps them
     * back.
     */
    fun onProceedOrderPresetClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = false,
            isSummaryBottomSheetVisible = true
        )
    }

    fun onBackToOrderPresetMenuClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = true,
            isSummaryBottomSheetVisible = false
        )
    }

    fun onPresetSaved() {
        state = state.copy(
            isSummaryBottomSheetVisible = false,
            isSuccessBottomSheetVisible = true
        )
    }

    /**
     * Keeps the first preview per story id; later bitmaps for the same id are ignored. A new map
     * is built so the state copy differs and Compose recomposes.
     */
    fun saveStoryVideoPreview(id: Int, bitmap: Bitmap) {
        if (state.storiesPreviewScreenshots[id] == null) {
            state = state.copy(
                storiesPreviewScreenshots = state.storiesPreviewScreenshots.toMutableMap().apply {
                    put(id, bitmap)
                }
            )
        }
    }

    /**
     * Sends the same repeat-for-tomorrow event to two analytics calls. The amount prefers the
     * discounted total, and a missing order number or date becomes an empty string.
     */
    fun trackRepeatOrderTomorrowToCart(deliveryDate: String?) {
        val order = state.order ?: return

        analytics.trackRepeatOrderTomorrowToCart(
            orderId = order.orderNumber?.toString().orEmpty(),
            quantity = order.items.count(),
            price = order.amountWithDiscount ?: order.amount,
            deliveryDate = deliveryDate.orEmpty(),
        )

        analytics.trackAndataRepeatOrderTomorrowToCart(
            orderItems = order.items,
            orderId = order.orderNumber?.toString().orEmpty(),
            deliveryCost = order.deliveryPrice,
            amount = order.amountWithDiscount ?: order.amount,
            loyaltyAmount = order.options?.loyaltyAmount,
        )
    }

    /**
     * Forwards a story open event to analytics and does not touch state.
     */
    fun trackOpenStory() {
        analytics.trackOpenStory()
    }
}
