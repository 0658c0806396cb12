/*
 * Holds the order-creation screen state as a Compose mutable state that wraps an immutable
 * CreateOrderScreenState, and every method replaces that state with a copy. Error callbacks from
 * the error handler, dismiss calls from the UI and loading toggles all write through the same
 * state property, so whatever observes it recomposes. mountData fills in the cart-derived fields,
 * and updateScreenState then starts a coroutine that sets loading, optionally refreshes
 * recipients, refreshes the pre-check and clears loading again. A payment-check job, if one is
 * assigned, is cancelled when the view model is cleared.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.payrdr.mobile.payment.sdk.core.SDKCore
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase
import ru.dramerex.android.feature.cart.mapper.LoyaltyDataPredicate
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.mapper.UserProfileRecipientMapper
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper.PaymentTypeModelMapper
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.card.list.RestaurantPublicIdExtractor
import ru.dramerex.android.v2.feature.cart.mapper.CartDiscountItemsMapper
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModelMapper
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.CardService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.service.ProfileService
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.DramerexUnknownError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.service.dto.order.create.CreateOrderRequest
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentData
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.order.create.OrderResponse
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.AddCardUrls
import android.app.Activity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import net.payrdr.mobile.payment.sdk.core.model.CardParams
import ru.dramerex.android.feature.order.create.domain.isSBPProvider
import ru.dramerex.android.feature.orderpayment.service.CheckPaymentStatusRequest
import ru.dramerex.android.feature.orderpayment.service.GpbPayWithCardBindingRequest
import ru.dramerex.android.feature.orderpayment.service.OrderPaymentRequest
import ru.dramerex.android.service.dto.card.NewGPBCardResponse
import ru.dramerex.android.service.dto.order.create.OrderPaymentErrorResponse
import ru.dramerex.android.v2.feature.error.connection.isConnectivityOrServerIssue
import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel

class CreateOrderViewModel @Inject internal constructor(
    private val errorHandler: ComposeErrorHandler,
    private val profileService: ProfileService,
    private val profileStorage: ProfileStorage,
    private val userProfileRecipientMapper: UserProfileRecipientMapper,
    private val storageService: StorageService,
    private val preCheckUseCase: PreCheckUseCase,
    private val deliveryInfoModelMapper: DeliveryInfoModelMapper,
    private val priceFormatter: PriceFormatter,
    private val cartDiscountItemsMapper: CartDiscountItemsMapper,
    private val loyaltyDataPredicate: LoyaltyDataPredicate,
    internal val resourcesWrapper: ResourcesWrapper,
    private val getCardsUseCase: GetCardsUseCase,
    private val orderPaymentUseCase: OrderPaymentUseCase,
    private val paymentTypeModelMapper: PaymentTypeModelMapper,
    private val cardService: CardService,
    internal val orderService: OrderService,
    private val cartUseCase: CartUseCase,
    private val addressService: AddressService,
    private val airportStorage: AirportStorage,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val refsStorage: RefsStorage,
    private val buildWrapper: BuildWrapper,
    private val spbHelper: SbpHelper,
    private val ordersInteractor: OrdersInteractor,
    private val profileInteractor: ProfileInteractor,
    private val publicIdExtractor: RestaurantPublicIdExtractor,
    private val deliveryPriceCalculator: DeliveryPriceCalculator
) : ViewModel(), ErrorListener {

    // Holds the payment-check coroutine so onCleared can cancel it, and stays null until a job is
    // assigned.
    private var checkOrderPaymentJob: Job? = null

    // Lazy, so SDKCore is built on first use rather than at construction, using the application
    // instance from DramerexApplication.self.
    private val sdkCore: SDKCore by lazy { SDKCore(DramerexApplication.self) }

    init {
        // Registers this view model as the handler's listener, so errors the handler reports
        // arrive in onError and end up in state.error.
        errorHandler.setErrorListener(this)
    }

    // The initial state sets only cpPublicId from the extractor, and every other field
    // keeps its default until mountData runs.
    private val stateHolder = mutableStateOf(
        CreateOrderScreenState(
            cpPublicId = publicIdExtractor.extract()
        )
    )
    // Each write replaces the whole value, and callers use copy so that fields they don't name
    // carry over unchanged.
    var state: CreateOrderScreenState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    // onError and showError both set the same error field, and hideErrorDialog clears it to null.
    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun showError(error: String) {
        state = state.copy(
            error = error
        )
    }

    // paymentError is kept apart from error, so the payment bottom sheet and the error dialog show
    // and dismiss independently. onPaymentErrorBottomSheetDismissed resets it.
    private fun showPaymentError(error: String) {
        state = state.copy(
            paymentError = error
        )
    }

    fun onPaymentErrorBottomSheetDismissed() {
        state = state.copy(
            paymentError = null
        )
    }

    fun hideErrorDialog() {
        state = state.copy(
            error = null
        )
    }

    // isLoading also acts as the guard in updateScreenState, so a refresh is skipped while another
    // one is running.
    internal fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    override fun onCleared() {
        super.onCleared()
        // The safe-call operator skips cancel when no job was ever assigned.
        checkOrderPaymentJob?.cancel()
    }

    // leaveAtTheDoor falls back to false when there is no profile or no defaults.
    // comment becomes an empty string when ordersInteractor has no created-order info for
    // this cart type, and otherwise restores the comment saved for that cart type.
    fun mountData(model: CreateOrderModel) {
        state = state.copy(
            cartType = model.cartType,
            loyaltyAmount = model.loyaltyAmount,
            screenMode = model.cartType.toDramerexMode(),
            preCheck = model.preCheck,
            leaveAtTheDoor = profileStorage.profile?.defaults?.leaveItAtTheDoor ?: false,
            comment = ordersInteractor.getCreatedOrderInfo(model.cartType)?.comment.orEmpty()
        )
    }

    fun updateScreenState(needToUpdateRecipients: Boolean = false) {
        // No refresh while a refresh is running or once the order has been paid
        if (state.isLoading || state.paidOrder != null) {
            return
        }

        viewModelScope.launch {
            updateLoading(true)

            // Recipients are refreshed before the pre-check, and only when the caller asks for it,
            // since the default is false.
            if (needToUpdateRecipients) updateRecipientsSuspendable()

            updatePreCheckSuspendable()
            // Clears loading so the next call gets past the guard at the top.
            updateLoading(false)
        }
    }


    /*
     * Backs an order-creation screen by loading recipients, a cart pre-check, saved payment cards and
     * SBP accounts into one immutable state that is replaced through copy after each step.
     * updateRecipients wraps the recipient refresh in a refreshing flag on the view-model scope. The
     * pre-check path hands its response to the card, SBP account, forced-selection and screen-state
     * updates before storing the response itself. Most fetch failures are absorbed where they occur,
     * so one broken request leaves the rest of the state usable.
     */

    /* events */
    fun updateRecipients() {
        viewModelScope.launch {
            // isRecipientsLoading is set before the suspend call and cleared after it, and it is also
            // cleared when the recipient request fails, because that failure is caught below.
            state = state.copy(isRecipientsLoading = true)
            updateRecipientsSuspendable()
            state = state.copy(isRecipientsLoading = false)
        }
    }

    private suspend fun updateRecipientsSuspendable() {
        // A failed recipient request yields an empty mutable list, so the profile entry below can
        // still be inserted.
        val items: MutableList<Recipient> = try {
            profileService.getRecipients().toMutableList()
        } catch (e: Throwable) {
            mutableListOf()
        }

        // The user's own profile is always offered as the first recipient
        profileStorage.profile?.let {
            items.add(0, userProfileRecipientMapper.map(it))
        }

        // A non-null selectedRecipient is kept. Otherwise the first item becomes the recipient:
        // with a profile and two saved recipients and nothing selected, the profile is picked. An
        // empty list leaves recipient null.
        state = state.copy(
            recipients = items,
            selectedRecipient = selectedRecipient ?: items.firstOrNull()
        )
    }

    private suspend fun updatePreCheckSuspendable() {
        // Cards and SBP accounts are reloaded only for the providers that the response names.
        when (val preCheckResponse = preCheckUseCase.getPreCheck(cartType = state.cartType)) {
            is Outcome.Ok -> {
                preCheckResponse.value.paymentProvider?.let { paymentProvider ->
                    updatePaymentCards(paymentProvider)
                }

                preCheckResponse.value.paymentProviderSBP?.let { paymentProviderSBP ->
                    updateSbpAccounts(paymentProviderSBP)
                }

                updateIsForcedSelectionOfServiceUnit(preCheckResponse.value)

                updateScreenState(preCheckResponse.value)

                // The response is stored only after the dependent updates have run.
                state = state.copy(preCheck = preCheckResponse.value)
            }

            is Outcome.Error -> when (val error = preCheckResponse.error) {
                is DramerexExpectedError -> {
                    errorHandler.handleError(error.exception)
                }

                is DramerexUnknownError -> {
                    // Unknown errors are not passed to the error handler; the delivery info is
                    // cleared with null.
                    updateDeliveryInfo(null)
                }
            }
        }
    }

    private fun updateScreenState(preCheckResponse: PreCheckResponse) {
        updateDeliveryInfo(preCheckResponse)
        updateSummaryValues(preCheckResponse)
        updateAvailablePaymentMethods(preCheckResponse)

        state = state.copy(
            isFirstScreenStateLoaded = true
        )
    }

    private suspend fun updatePaymentCards(providerType: PaymentProviderType, selectNewCard: Boolean = false) {
        val cards: List<CardResponse> = try {
            getCardsUseCase.getCards(providerType)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
            // On failure the card list is emptied so stale cards are not offered, and
            // paymentTypeResult is left untouched.
            state = state.copy(paymentCards = emptyList())
            return
        }

        // CardResponse equality decides membership. If the stored cards are [A] and the fetched
        // cards are [A, B], unique is [B], so selectNewCard picks B. If no card is new, the
        // previous result stays.
        val unique = cards.filter { it !in state.paymentCards }

        var paymentTypeResult = state.paymentTypeResult
        if (selectNewCard) {
            paymentTypeResult = unique.firstOrNull()?.let { Card(it) } ?: paymentTypeResult
        }

        state = state.copy(
            paymentCards = cards,
            paymentTypeResult = paymentTypeResult
        )
    }

    suspend fun updateSbpAccounts(sbpProviderType: PaymentProviderType) {
        val accounts: List<CardResponse> = try {
            getCardsUseCase.getSbpAccounts(sbpProviderType)
        } catch (e: Throwable) {
            return
        }

        // Only accounts whose isSbp is exactly true are kept. A failed fetch returns early and
        // leaves the previous sbpAccounts unchanged.
        state = state.copy(sbpAccounts = accounts.filter { it.isSbp == true })
    }

    /*
     * Builds and updates the state of an order checkout screen: recipient, delivery info, price lines,
     * payment method and the order button. A pre-check response flows through private mappers that
     * turn it into formatted strings, visibility flags and a default payment choice, each step
     * replacing `state` with a copy. User actions such as toggling leave-at-the-door, editing the
     * comment or picking a payment type change only the relevant fields. Paying first validates
     * recipient, delivery type and delivery availability, then either starts payment or asks the user
     * to add a payment method.
     */

    /**
     * Reads the stored recipient again on every access, keyed by the cart type in the current
     * state.
     */
    private val selectedRecipient get() = storageService.getSelectedRecipient(state.cartType)

    fun onRecipientSelected(recipient: Recipient) {
        // The recipient is persisted per cart type before the state changes, so storage and the
        // screen hold the same choice.
        storageService.saveSelectedRecipient(recipient, state.cartType)
        this.state = state.copy(selectedRecipient = recipient)
    }

    private fun updateDeliveryInfo(preCheckResponse: PreCheckResponse?) {
        // A null response is still mapped, so the delivery info model is always replaced, even
        // when there is no pre-check.
        val infoModel = deliveryInfoModelMapper.map(preCheckResponse)
        if (preCheckResponse != null) {
            // Tracking fires only when a real response changes the model, so repeated pre-checks
            // with the same delivery info are not tracked twice.
            if (infoModel != state.deliveryInfoModel) {
                trackAddDeliveryInfo(preCheckResponse)
            }
        }
        this.state = state.copy(
            deliveryInfoModel = infoModel
        )
    }

    private fun updateSummaryValues(preCheckResponse: PreCheckResponse) {
        // The error message and the button flag come from the same availability check, so the
        // error shows exactly when the button is disabled.
        val isOrderButtonEnabled = isOrderButtonEnabled(preCheckResponse)
        this.state = state.copy(
            error = when {
                isOrderButtonEnabled -> null
                else -> resourcesWrapper.getString(R.string.order_error_some_dishes_unavailable)
            },
            dishesAmount = preCheckResponse.amount.let(priceFormatter::format),
            deliveryCost = getDeliveryCost(preCheckResponse),
            cutleryPriceTotal = getCutleryPrice(preCheckResponse),
            breadPriceTotal = getBreadPrice(preCheckResponse),
            cartDiscountItems = cartDiscountItemsMapper.map(preCheckResponse.discounts),
            loyaltyPoints = loyaltyDataPredicate.buildLoyaltyPointsString(
                preCheck = preCheckResponse,
                loyaltyAmount = state.loyaltyAmount
            ),
            orderButtonText = getOrderButtonText(preCheckResponse),
            isOrderButtonEnabled = isOrderButtonEnabled,
            showLeaveAtTheDoorItem = getLeaveAtTheDoorItemVisibility(preCheckResponse)
        )
    }

    private fun updateAvailablePaymentMethods(preCheckResponse: PreCheckResponse) {
        this.state = state.copy(
            sbpPaymentProvider = preCheckResponse.paymentProviderSBP,
            paymentProviderType = preCheckResponse.paymentProvider,
            paymentTypeResult = state.paymentTypeResult ?: when {
                state.newGPBCard != null -> null
                else -> orderPaymentUseCase.getPaymentTypeResult(
                    cartType = preCheckResponse.cartType,
                    cards = state.paymentCards,
                    sbpAccounts = state.sbpAccounts,
                    paymentTypes = preCheckResponse.paymentTypes.orEmpty(),
                    providerType = preCheckResponse.paymentProvider,
                    userOptions = profileStorage.profile?.options
                )
            }
        )
    }

    private fun getDeliveryCost(
        preCheckResponse: PreCheckResponse
    ): String? {
        val deliveryCost = deliveryPriceCalculator.calculate(preCheckResponse)
        return when {
            // Returns null, hiding the delivery price, for pickup or when the calculated cost is
            // 0.
            preCheckResponse.deliveryType == DeliveryType.DELIVERY && deliveryCost != 0 ->
                priceFormatter.format(deliveryCost)
            else -> null
        }
    }

    private fun getLeaveAtTheDoorItemVisibility(
        preCheckResponse: PreCheckResponse
    ): Boolean {
        val isDelivery = preCheckResponse.deliveryType == DeliveryType.DELIVERY
        val cartType = preCheckResponse.cartType
        // Leave-at-the-door shows only for delivery orders of these three cart types; any other
        // cart type hides it.
        val isLeaveAtTheDoorAvailableForCartType = cartType == CartType.REGULAR ||
                cartType == CartType.SPECIAL ||
                cartType == CartType.BEZ_TARELOK
        return isDelivery && isLeaveAtTheDoorAvailableForCartType
    }

    private fun getCutleryPrice(
        preCheckResponse: PreCheckResponse
    ): String? {
        val needCutlery = preCheckResponse.isNeedCutlery == true
        val cutleryPrice = preCheckResponse.cutleryPrice
        return when {
            // A price is formatted only when cutlery is requested and the price is non-null and
            // not 0; otherwise the line is hidden.
            needCutlery && (cutleryPrice == null || cutleryPrice != 0) && cutleryPrice != null ->
                priceFormatter.format(cutleryPrice)
            else -> null
        }
    }

    private fun getBreadPrice(preCheckResponse: PreCheckResponse): String? {
        val needBread = preCheckResponse.isNeedBread == true
        val breadPrice = preCheckResponse.breadPrice
        return when {
            // Same rule as cutlery: bread must be requested and its price must be non-null and not
            // 0.
            needBread && (breadPrice == null || breadPrice != 0) && breadPrice != null ->
                priceFormatter.format(breadPrice)
            else -> null
        }
    }

    private fun getOrderButtonText(preCheckResponse: PreCheckResponse): String {
        // The computed total is formatted and inserted into the button label resource.
        return resourcesWrapper.getString(
            R.string.order_payment_button_amount,
            calculateTotalPrice(preCheckResponse).let(priceFormatter::format)
        )
    }

    private fun isOrderButtonEnabled(preCheckResponse: PreCheckResponse): Boolean {
        // True when no item is marked unavailable; an empty item list also gives true.
        return preCheckResponse.itemsAvailable.find { it.available.not() } == null
    }

    private fun calculateTotalPrice(preCheckResponse: PreCheckResponse): Int {
        val preCheckTotalPriceWithDiscount = preCheckResponse.amountWithDiscount
        // The stored loyalty amount counts only while loyalty is active for this response;
        // otherwise 0 is used.
        val loyaltyAmount = state.loyaltyAmount.takeIf {
            loyaltyDataPredicate.isLoyaltyActive(preCheckResponse)
        } ?: 0
        // Example: amountWithDiscount 50000, delivery cost 300, loyalty amount 20 gives 50000 +
        // 300 - 2000 = 48300.
        val loyaltyDiscount = loyaltyAmount * 100
        // Delivery cost is added only for DELIVERY orders, matching getDeliveryCost, which shows
        // the price only for that type.
        val deliveryCost = when {
            preCheckResponse.deliveryType == DeliveryType.DELIVERY ->
                deliveryPriceCalculator.calculate(preCheckResponse)
            else -> 0
        }
        return preCheckTotalPriceWithDiscount + deliveryCost - loyaltyDiscount
    }

    fun onLeaveAtTheDoorClicked() {
        val state = this.state
        // Reads one snapshot of the state so the toggle flips the value it copied from.
        this.state = state.copy(leaveAtTheDoor = !state.leaveAtTheDoor)
    }

    fun onCommentChanged(str: String) {
        this.state = this.state.copy(comment = str)
        // Saved under the cart type of the new state; the copy does not change cartType.
        ordersInteractor.saveCreatedOrderComment(state.cartType, str)
    }

    fun onSelectPaymentTypeClicked() {
        // Without a pre-check there is nothing to build the selection from, so the click is
        // ignored.
        val preCheckResponse = this.state.preCheck ?: return
        this.state = this.state.copy(
            selectPaymentTypeModel = paymentTypeModelMapper.map(
                preCheckResponse = preCheckResponse,
                selectedPaymentTypeResult = state.paymentTypeResult,
                cards = state.paymentCards,
                sbpAccounts = state.sbpAccounts,
                mode = state.screenMode
            )
        )
    }

    fun resetSelectPaymentTypeModel() {
        // Sets the selection model back to null so it is no longer held in state.
        this.state = this.state.copy(
            selectPaymentTypeModel = null
        )
    }

    fun onPaymentTypeResultUpdated(paymentTypeResult: PaymentTypeResult) {
        this.state = this.state.copy(paymentTypeResult = paymentTypeResult)
    }

    fun onNewCardAdded() {
        viewModelScope.launch {
            // Returns before touching the loading flag if no provider type is known, so loading is
            // never left on.
            val providerType = this@CreateOrderViewModel.state.paymentProviderType ?: return@launch
            updateLoading(true)
            // Cards are refreshed with the new card selected before the payment starts, both in
            // order inside one coroutine, with loading shown around them.
            updatePaymentCards(
                providerType = providerType,
                selectNewCard = true
            )
            startPaymentProcess()
            updateLoading(false)
        }
    }

    private fun isDataFullyFilled(): Boolean {
        // Checks run in order and stop at the first failure; the first two report an error through
        // showError.
        if (state.selectedRecipient == null) {
            showError(resourcesWrapper.getString(R.string.create_order_blank_recipient))
            return false
        }
        if (state.preCheck?.deliveryType == null) {
            showError(resourcesWrapper.getString(R.string.create_order_blank_delivery_type))
            return false
        }
        val deliveryNotAvailableReason = getDeliveryNotAvailableReason(state.preCheck)
        if (deliveryNotAvailableReason != null) {
            // An unavailable delivery is not shown as an error; its reason is stored in state
            // instead.
            this.state = state.copy(snackBarMessage = deliveryNotAvailableReason)
            return false
        }
        return true
    }

    // Without a payment type, every provider except async ConnPay asks to add a payment method
    fun onPayButtonClicked() {
        viewModelScope.launch {
            if (isDataFullyFilled().not()) {
                return@launch
            }
            when (state.paymentTypeResult) {
                null -> {
                    when (state.paymentProviderType) {
                        // With CONNPAY_ASYNC and no payment type, payment starts without a
                        // selected type instead of opening the add-method flow.
                        PaymentProviderType.CONNPAY_ASYNC -> startPaymentProcess()
                        else -> {
                            onAddPaymentMethodClicked()
                            return@launch
                        }
                    }
                }
                else -> startPaymentProcess()
            }
        }
    }

    /*
     * Drives checkout. startPaymentProcess either pays an existing order or fetches a fresh pre-check,
     * stores it in state and hands it to onPreOrderPreCheckResponse. That handler runs a chain of
     * guards: cart-type interruption, unavailable dishes, expired order time and airport pickup time.
     * Each guard that fails records its outcome in state and stops the flow. Only when every guard
     * passes does it build a CreateOrderRequest and create the order. Every step replaces state
     * through copy and the suspend calls run in sequence, so each step sees the previous step's
     * updates.
     */

    /**
     * Returns at once, without touching the loading flag, when isDataFullyFilled reports missing
     * input; otherwise loading stays raised until the pre-check or payment call has returned.
     */
    private suspend fun startPaymentProcess() {
        if (!isDataFullyFilled()) return
        updateLoading(true)
        // Without a created order the pre-check is refreshed first, otherwise the existing order is paid
        if (state.orderResponse == null) {
            updateOrderPreCheck()
        } else {
            state.orderResponse?.let { orderResponse ->
                payForOrder(orderResponse)
            }
        }
        updateLoading(false)
    }

    /**
     * Gives a message only when the pre-check marks the delivery type action disabled; a null
     * response or an enabled action gives null. A missing or blank reason, such as "  ", falls
     * back to the default resource string.
     */
    private fun getDeliveryNotAvailableReason(preCheckResponse: PreCheckResponse?): String? {
        if (preCheckResponse?.deliveryTypeAction?.isDisabled == true) {
            return preCheckResponse.deliveryTypeAction.reason?.takeIf { it.isNotBlank() }
                ?: resourcesWrapper.getString(R.string.delivety_not_available_default)
        }
        return null
    }

    /**
     * Clears only the snackbar text; copy keeps every other part of state.
     */
    fun resetSnackBarMessage() {
        state = state.copy(
            snackBarMessage = null,
        )
    }

    /**
     * Requests a pre-check for the current cart type and forced-selection flag. Only a
     * DramerexExpectedError reaches the error handler; any other error leaves state unchanged
     * and stops the flow.
     */
    private suspend fun updateOrderPreCheck() {
        val result =
            preCheckUseCase.getPreCheck(
                cartType = state.cartType,
                isForcedSelectionOfServiceUnit = state.isForcedSelectionOfServiceUnit
            )
        when (result) {
            is Outcome.Error -> {
                when (val currentError = result.error) {
                    is DramerexExpectedError -> {
                        errorHandler.handleError(currentError.exception)
                    }

                    else -> Unit
                }
            }

            is Outcome.Ok -> {
                // The response is saved before the handler runs because later checks, such as
                // isOrderTimeOver, read state.preCheck rather than the argument.
                state = state.copy(
                    preCheck = result.value
                )
                onPreOrderPreCheckResponse(result.value)
            }
        }
    }

    /**
     * True when the first restaurant AddressService returns for the saved address and interval
     * differs from state.preCheck's restaurantId. Any other cart or delivery type, a missing
     * address or a null lookup gives false. Example: ids [7, 3] against restaurantId 3 gives true,
     * and an empty list gives true unless restaurantId is also null.
     */
    private suspend fun isForcedSelectionOfServiceUnit(preCheck: PreCheckResponse): Boolean {
        val restaurantList =
            if (state.cartType == CartType.REGULAR && preCheck.deliveryType == DeliveryType.DELIVERY) {
                state.preCheck?.address?.let { address ->
                    try {
                        addressService.getRestaurantListAtThisAddress(
                            id = address.id,
                            deliveryTime = preCheck.interval
                        )
                    } catch (e: Throwable) {
                        null
                    }
                }
            } else {
                null
            } ?: return false
        val ids = restaurantList.restaurants?.map { it.id } ?: emptyList()
        return ids.firstOrNull() != state.preCheck?.restaurantId
    }

    /**
     * Stores the flag so that the next getPreCheck call passes it along.
     */
    private suspend fun updateIsForcedSelectionOfServiceUnit(preCheck: PreCheckResponse) {
        state = state.copy(
            isForcedSelectionOfServiceUnit = isForcedSelectionOfServiceUnit(
                preCheck = preCheck
            )
        )
    }

    private suspend fun onPreOrderPreCheckResponse(preCheck: PreCheckResponse) {
        // BEZ_TARELOK, ON_TABLE and pickup REGULAR carts go through needToInterruptOrder, which
        // can end the flow before any other check; AIRPORT and a null cart type skip it.
        val cantPayForOrderWithBonusException =
            when (preCheck.cartType) {
                CartType.BEZ_TARELOK, CartType.ON_TABLE -> {
                    true
                }

                CartType.AIRPORT,
                null -> false
                CartType.REGULAR -> {
                    preCheck.deliveryType == DeliveryType.PICKUP
                }
                else -> false
            }
        if (cantPayForOrderWithBonusException) {
            if (needToInterruptOrder(preCheck)) return
        }
        // A single unavailable item is enough to block creation with an error message, so the scan
        // stops at the first match.
        preCheck.itemsAvailable.firstOrNull { !it.available }?.let { _ ->
            state = state.copy(
                error = resourcesWrapper.getString(R.string.order_error_some_dishes_unavailable)
            )
            return@onPreOrderPreCheckResponse
        }
        when (preCheck.cartType) {
            CartType.REGULAR -> {
                when {
                    // For REGULAR carts, an expired order time records a warning model with
                    // wasShown false and returns before any request is sent.
                    orderPaymentUseCase.isOrderTimeOver(state.preCheck) -> {
                        state = state.copy(
                            orderTimeWarningModel = OrderTimeWarningModel(
                                isTimeNull = false
                            )
                        )
                        return@onPreOrderPreCheckResponse
                    }
                }
            }
            CartType.BEZ_TARELOK ->
                Unit

            CartType.ON_TABLE ->
                Unit

            // AIRPORT carts stop when the pickup time check fails; every other cart type continues
            // to order creation.
            CartType.AIRPORT -> if (isAirportPickupTimeOver()) return
            else -> Unit
        }
        val deliveryTime = deliveryInfoModelMapper.buildDeliveryTimeString(preCheck)
        // A zero loyalty amount is sent as null, and leaveAtTheDoor is sent only for delivery.
        // AIRPORT carts set both pickup flags, and a missing recipient sends an empty phone and
        // name.
        createOrderSuspendable(
            CreateOrderRequest(
                comment = state.comment,
                needCutlery = preCheck.isNeedCutlery ?: false,
                needBread = preCheck.isNeedBread ?: false,
                addressId = preCheck.address?.id,
                deliveryType = preCheck.deliveryType,
                promoCode = preCheck.promoCode.map { it.code },
                costSetByDispatcher = false,
                loyaltyAmount = state.loyaltyAmount.takeIf { it != 0 },
                deliveryTime = preCheck.interval,
                airportInterface = preCheck.cartType == CartType.AIRPORT,
                isOrderFromAirportInterface = preCheck.cartType == CartType.AIRPORT,
                cartType = preCheck.cartType.toString(),
                recipient = state.selectedRecipient?.id,
                leaveItAtTheDoor = state.leaveAtTheDoor.takeIf { preCheck.deliveryType == DeliveryType.DELIVERY },
                phoneNumber = state.selectedRecipient?.phoneNumber ?: "",
                clientName = state.selectedRecipient?.name ?: "",
                analyticsEstimatedDeliveryTime = deliveryTime,
            )
        )
    }

    /*
     * Creates an order from a prepared request and then starts paying for it. Before that, it can
     * check whether an airport pickup time or the restaurant's working hours rule the order out. Every
     * outcome is written into the shared `state` as a new copy, and the screen reads it from there.
     * Warnings and the bank-picker model stay in `state` until the matching reset method clears them.
     * Calls run in this order: createOrderSuspendable, then onOrderCreated, then payForOrder, which
     * either pays with a saved SBP account, opens the bank picker (later finished by payBySBP) or goes
     * to card payment.
     */

    /**
     * Returns true when the order must stop. A missing `deliveryTimeResult` sets the warning built
     * with true, and an elapsed pickup time sets the warning built with false. Returns false with
     * `state` unchanged when neither applies.
     */
    private fun isAirportPickupTimeOver(): Boolean {
        if (airportStorage.deliveryTimeResult == null) {
            state = state.copy(orderTimeWarningModel = OrderTimeWarningModel(true))
            return true
        } else if (orderPaymentUseCase.isOrderTimeOver(
                airportStorage.deliveryTimeResult,
                state.preCheck
            )
        ) {
            state = state.copy(orderTimeWarningModel = OrderTimeWarningModel(false))
            return true
        }
        return false
    }

    /**
     * Removes the warning set by isAirportPickupTimeOver, so later state copies no longer carry
     * it.
     */
    fun resetOrderTimeWarning() {
        state = state.copy(orderTimeWarningModel = null)
    }

    /**
     * Any throwable from creating the order, recreating the cart or onOrderCreated ends up in
     * onFailure. The server call uses `request.cartType`, while the new cart uses
     * `state.cartType`.
     */
    private suspend fun createOrderSuspendable(request: CreateOrderRequest) {
        runCatching {
            val orderCreateResponse = orderService.createOrder(cartType = request.cartType, request = request)
            // The cart is recreated only after the server has accepted the order. If createOrder
            // throws, the current cart is kept.
            cartUseCase.createCart(state.cartType)
            onOrderCreated(orderCreateResponse)
        }.onFailure { e ->
            // Prefer the server's error message from the response body, if it can be parsed
            val message: String = if (e is HttpException) {
                // For a body such as {"error":{"message":"Store closed"}}, the user sees "Store
                // closed".
                val body = e.response()?.errorBody()?.string()
                if (body != null) {
                    try {
                        JSONObject(body).getJSONObject("error").getString("message")
                    } catch (exception: JSONException) {
                        // Used when the body is not JSON or has no error.message string.
                        resourcesWrapper.getString(R.string.create_order_pay_error_message)
                    }
                } else {
                    resourcesWrapper.getString(R.string.create_order_pay_error_message)
                }
            } else {
                // Failures without an HTTP response, such as network errors, get the generic
                // payment error text.
                resourcesWrapper.getString(R.string.create_order_pay_error_message)
            }
            showError(error = message)
        }
    }

    private suspend fun onOrderCreated(orderDetails: OrderResponse) {
        orderPaymentUseCase.onOrderCreated(orderDetails)
        // This must be stored before payment starts, because payBySBP later reads
        // `state.orderResponse`.
        state = state.copy(orderResponse = orderDetails)

        trackOrderCreated(orderDetails)
        ordersInteractor.clearCreatedOrderInfo(cartType = state.cartType)

        // When payment is required, the payment flow runs and the method returns without this
        // assignment. Otherwise the order is marked as created with no payment needed.
        state = if (orderDetails.requiredPayment) {
            payForOrder(orderDetails)
            return
        } else {
            state.copy(showOrderSummaryAfterCheckout = true, paidOrder = orderDetails)
        }
    }

    /**
     * Returns true and sets `error` when restaurant hours block the order. A
     * missing `serverTime`, or a pre-check that already has an interval, skips the check and
     * returns false.
     */
    private fun needToInterruptOrder(preCheck: PreCheckResponse): Boolean {
        if (preCheck.serverTime == null) {
            return false
        } else if (preCheck.interval != null) {
            return false
        }
        // For BEZ_TARELOK carts, the preferred restaurant stored for that cart type comes first,
        // and the pre-check's restaurant is the fallback.
        val restaurantId = when (preCheck.cartType) {
            CartType.BEZ_TARELOK -> storageService.getPreferredRestaurantId(CartType.BEZ_TARELOK)
                ?: preCheck.restaurantId

            else -> preCheck.restaurantId
        }
        val deliveryType = preCheck.deliveryType

        if (!orderPaymentUseCase.isRestaurantClosed(restaurantId) &&
            orderPaymentUseCase.isRestaurantCloseSoon(
                serverTime = preCheck.serverTime,
                restaurantId = restaurantId,
                deliveryType = deliveryType,
                cartType = preCheck.cartType
            )
        ) {
            // When the restaurant is open but closing soon, the warning names the restaurant's
            // hours for the day after the server time.
            val nextDayStartWorkDate =
                orderPaymentUseCase.addDay(date = preCheck.serverTime)
            state = state.copy(
                error = orderPaymentUseCase.getRestaurantWorkTimeWarningString(
                    restaurantId = restaurantId,
                    passedDate = nextDayStartWorkDate
                )
            )
            return true
        } else if (orderPaymentUseCase.isRestaurantClosed(restaurantId)) {
            state = state.copy(
                error = orderPaymentUseCase.getRestaurantClosedString(
                    deliveryType = deliveryType,
                    restaurantId = restaurantId
                )
            )
            return true
        }

        return false
    }

    private suspend fun payForOrder(orderDetails: OrderResponse) {
        // This is null when the payment type is not SBP or the SBP type holds no saved account.
        // The when below uses that to pick the route.
        val sbpCardFromCache = (state.paymentTypeResult as? SBP)?.data
        when {
            state.paymentTypeResult is SBP && sbpCardFromCache != null -> {
                proceedCasualSbpPayment(
                    orderDetails = orderDetails,
                    sbpAccount = sbpCardFromCache
                )
            }

            state.paymentTypeResult is SBP -> {
                proceedSBPProvider(orderDetails)
            }

            else -> {
                proceedCardProvider(order = orderDetails)
            }
        }

        state.paymentTypeResult
    }

    /**
     * Does not pay. It puts the bank list into `state` with a button title that shows the
     * formatted order total. Payment goes on in payBySBP after the user picks a bank.
     */
    private fun proceedSBPProvider(orderDetails: OrderResponse) {
        val nspkMembers = refsStorage.nspkMembers
        val total = orderPaymentUseCase.calculateTotalPrice(orderDetails)
        val price = priceFormatter.format(total)
        state = state.copy(
            selectNspkMemberModel = SelectNspkMemberModel(
                members = nspkMembers,
                price = resourcesWrapper.getString(R.string.order_payment_button_amount, price),
                mode = state.screenMode
            )
        )
    }

    /**
     * Clears the bank-picker model set by proceedSBPProvider.
     */
    fun resetSelectNspkMemberModel() {
        state = state.copy(selectNspkMemberModel = null)
    }

    /**
     * The chosen member is stored before the checks, so it stays in `state` even when the provider
     * or the created order is missing and an error is shown.
     */
    fun payBySBP(
        member: NSPKMember
    ) {
        val sbpPaymentProvider = state.sbpPaymentProvider
        val orderDetails = state.orderResponse
        state = state.copy(nspkMember = member)
        if (sbpPaymentProvider == null || orderDetails == null) {
            showError(error = resourcesWrapper.getString(R.string.default_error_message_builder_default_message))
            return
        }
        val paymentData = OrderPaymentData(
            orderDetail = orderDetails,
            paymentTypeResult = SBP(),
            paymentProviderType = sbpPaymentProvider
        )

        // Loading is on for the whole call. A provider other than the two async SBP types only
        // toggles loading.
        viewModelScope.launch {
            updateLoading(true)
            when (sbpPaymentProvider) {
                PaymentProviderType.GPB_SBP_ASYNC -> {
                    proceedCasualSBPGPBPayAsyncPayment(paymentData)
                }

                PaymentProviderType.SBER_SBP_ASYNC -> {
                    proceedCasualSberSBPPayAsyncPayment(paymentData = paymentData)
                }

                else -> {
                }
            }
            updateLoading(false)
        }
    }

    /**
     * Pays with the SBP account cached in the selected payment type, so no bank picker is shown.
     */
    private suspend fun proceedCasualSbpPayment(
        orderDetails: OrderResponse,
        sbpAccount: CardResponse
    ) {
        val sbpPaymentProvider = state.sbpPaymentProvider

        if (sbpPaymentProvider == null) {
            showError(error = resourcesWrapper.getString(R.string.default_error_message_builder_default_message))
            return
        }
        val paymentData = OrderPaymentData(
            orderDetail = orderDetails,
            paymentTypeResult = SBP(sbpAccount),
            paymentProviderType = sbpPaymentProvider
        )
        // `requireCardBinding` is false because the account is already saved.
        val paymentRequest = orderPaymentUseCase.createOrderPaymentRequest(
            orderPaymentData = paymentData,
            requireCardBinding = false
        )

        // Hands the built request and the order's `pk` to the payForOrder overload that takes an
        // order id.
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = paymentRequest
        )
    }

    /*
     * Turns a created order into a payment call chosen by the payment provider kept in state, and
     * reacts to add-card clicks and to results from the external payment page. proceedCardProvider
     * reads the provider, wraps the order into OrderPaymentData and sends it to a per-provider method.
     * Most of those methods end in payForOrder with a request built by orderPaymentUseCase. The Sber
     * path without a chosen payment type calls orderService directly and raises a card-binding flag
     * instead. Every state change copies the current state, and the loading indicator is reset in
     * finally blocks.
     */
    /**
     * Uses orderPaymentUseCase to build payment requests and card-binding rules, cardService for
     * ConnPay add-card URLs, and orderService for the direct Sber payment call.
     */

    private suspend fun proceedCasualSBPGPBPayAsyncPayment(paymentData: OrderPaymentData) {
        // The flag is set before the payment request, so it stays raised even when payForOrder
        // fails.
        state = state.copy(showSBPPaymentInProgressBottomSheet = true)
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                orderPaymentData = paymentData,
            ),
        )
    }

    private suspend fun proceedCasualSberSBPPayAsyncPayment(paymentData: OrderPaymentData) {
        state = state.copy(showSBPPaymentInProgressBottomSheet = true)
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                orderPaymentData = paymentData,
            ),
        )
    }

    /**
     * Without a provider in state, only an error message is shown and no payment is attempted.
     */
    private suspend fun proceedCardProvider(order: OrderResponse) {
        val paymentProviderType: PaymentProviderType? = state.paymentProviderType
        if (paymentProviderType == null) {
            showError(resourcesWrapper.getString(R.string.default_error_message_builder_default_message))
            return
        }

        val paymentData = OrderPaymentData(
            orderDetail = order,
            paymentTypeResult = if (paymentProviderType != PaymentProviderType.CONNPAY_ASYNC) {
                state.paymentTypeResult
            } else {
                null
            },
            paymentProviderType = paymentProviderType,
        )

        // Providers not listed here leave the order unpaid by this method.
        when (paymentProviderType) {
            PaymentProviderType.CLOUD_PAYMENTS -> proceedCloudPaymentsOrder(paymentData)
            PaymentProviderType.CONNPAY_ASYNC -> proceedConnPayAsyncPaymentsOrder(paymentData)
            PaymentProviderType.CONNPAY_ASYNC_2 -> proceedConnPayAsync2PaymentsOrder(paymentData)
            PaymentProviderType.GPB_ASYNC -> proceedGpbAsyncPaymentsOrder(paymentData)
            PaymentProviderType.SBER_ASYNC -> proceedSberAsyncPaymentsOrder(paymentData)
            else -> {}
        }
    }

    private suspend fun proceedConnPayAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        proceedCasualConnPayAsyncGwPayment(paymentData = paymentData)
    }

    private suspend fun proceedConnPayAsync2PaymentsOrder(paymentData: OrderPaymentData) {
        // For CONNPAY_ASYNC_2 this is the same value paymentData carries, because
        // proceedCardProvider copied it from state. A null value goes to the async gateway,
        // CARD goes to the saved-card path, and any other type does nothing.
        if (state.paymentTypeResult == null) {
            proceedCasualConnPayAsyncGwPayment(paymentData = paymentData)
            return
        }

        when (paymentData.paymentTypeResult?.orderPaymentType) {
            OrderPaymentType.CARD -> proceedCasualConnPayGwPayment(paymentData = paymentData)
            else -> {}
        }
    }

    private suspend fun proceedCloudPaymentsOrder(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                orderPaymentData = paymentData,
            ),
        )
    }

    private suspend fun proceedGpbAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                orderPaymentData = paymentData,
                requireCardBinding = state.newGPBCard != null,
            ),
        )
    }

    /**
     * With a chosen payment type, the order is paid as an existing card. Without one, the card is
     * bound through the Sber app. Any failure goes to processPaymentError, and loading is always
     * turned off afterwards.
     */
    private suspend fun proceedSberAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        try {
            updateLoading(true)

            val paymentTypeResult: PaymentTypeResult? = paymentData.paymentTypeResult

            when {
                paymentTypeResult != null -> {
                    payForOrder(
                        orderId = paymentData.orderDetail.pk,
                        request = orderPaymentUseCase.createOrderPaymentRequest(
                            orderPaymentData = paymentData,
                            requireCardBinding = false,
                        ),
                    )
                }
                else -> {
                    // This branch bypasses payForOrder so the response can be stored in state next
                    // to the binding flag.
                    val response = orderService.payForOrder(
                        id = paymentData.orderDetail.pk,
                        request = orderPaymentUseCase.createOrderPaymentRequest(
                            orderPaymentData = paymentData,
                            requireCardBinding = true,
                        ),
                    )
                    state = state.copy(showSberAsyncPaymentWebView = true, orderResponse = response)
                }
            }
        } catch (e: Throwable) {
            processPaymentError(e)
        } finally {
            updateLoading(false)
        }
    }

    private suspend fun proceedCasualConnPayGwPayment(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                orderPaymentData = paymentData,
                requireCardBinding = false,
            ),
        )
    }

    /**
     * Decides how adding a payment method proceeds from the pre-check provider. Loading is reset
     * in finally on every exit, including the early return.
     */
    fun onAddPaymentMethodClicked() {
        viewModelScope.launch {
            var addCardUrls: AddCardUrls? = null
            try {
                val preCheck = state.preCheck
                val provider = preCheck?.paymentProvider
                if (provider == PaymentProviderType.CONNPAY_ASYNC_2
                    || provider == PaymentProviderType.SBER_ASYNC
                ) {
                    // Clearing the chosen type makes the next dispatch take the new-card branch,
                    // for example the orderService call in the Sber path.
                    state = state.copy(
                            paymentTypeResult = null,
                        )

                    startPaymentProcess()

                    return@launch
                } else if (provider == PaymentProviderType.CONNPAY_ASYNC) {
                    updateLoading(true)

                    // Only CONNPAY_ASYNC fetches add-card URLs. Other providers reach the screen
                    // model with addCardUrls still null.
                    addCardUrls = cardService.getConnPayAsyncAddCardUrls()
                }

                val requireCardBinding = orderPaymentUseCase.getRequireCardBinding(provider)

                // A failure before this point leaves newCardScreenModel unchanged, because
                // the catch block only reports the error.
                state = state.copy(
                        newCardScreenModel = NewCardScreenModel(
                            webUrls = addCardUrls,
                            payWithCardBinding = requireCardBinding,
                        ),
                    )
            } catch (error: Throwable) {
                // Errors go to the shared handler, and the loading indicator is reset.
                errorHandler.handleError(error)
            } finally {
                updateLoading(false)
            }
        }
    }

    /**
     * Clears the model set by onAddPaymentMethodClicked once the new-card screen has taken it.
     */
    fun resetNewCardScreenModel() {
        state = state.copy(
                newCardScreenModel = null,
            )
    }

    /**
     * Lowers the ConnPay async web view flag after the screen has acted on it.
     */
    fun resetShowingConnPayAsyncPaymentWebView() {
        state = state.copy(
                showConnPayAsyncPaymentWebView = false,
            )
    }

    /**
     * Result codes other than RESULT_OK and RESULT_CANCELED are ignored.
     */
    fun onConnPayAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> paidOrderFromConnpayAsyncWebPage()
            RESULT_CANCELED -> showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
        }
    }


    /*
     * Runs the order payment flow for the create-order screen and keeps its results in the shared
     * `state` property. `payForOrder` sends the payment, stores the response as `paidOrder`, then
     * chooses the next step by provider. A GPB_ASYNC payment with card binding goes to a second phase:
     * it tokenizes the card, posts the token, and stores the returned URLs as `addCardUrls`. Other
     * async cases go to a status check, and the rest complete at once. `onGpbAsyncResultReceived`
     * comes later and needs `paidOrder` to have been stored first.
     */

    /**
     * Shows the loader for every payment type except SBP. The `finally` block clears it on every
     * outcome, including all error paths.
     */
    private suspend fun payForOrder(orderId: Int, request: OrderPaymentRequest) {
        try {
            if (request.paymentType != OrderPaymentType.SBP) {
                updateLoading(true)
            }

            val res = orderService.payForOrder(orderId, request)

            // `paidOrder` is stored before branching, because `onGpbAsyncResultReceived` reads it
            // back later.
            state = state.copy(
                paidOrder = res
            )

            // The binding check must come before the plain GPB_ASYNC branch, or binding requests
            // would go to the status check instead.
            if (request.paymentProvider == PaymentProviderType.GPB_ASYNC && request.requireCardBinding) {
                payForOrderGpbPhase2(res)
            } else if (request.paymentProvider == PaymentProviderType.GPB_ASYNC) {
                checkOrderPaymentStatus(res)
            } else if (request.paymentProvider.isSBPProvider() && request.cardId != null) {
                checkOrderPaymentStatus(res)
            } else if (request.paymentProvider == PaymentProviderType.SBER_ASYNC) {
                checkOrderPaymentStatus(res)
            } else {
                onOrderPaid(res)
            }
        } catch (err: Throwable) {

            // SBP failures clear `showSBPPaymentInProgressBottomSheet`. Connectivity or server issues
            // go to the shared handler, and any other error raises `showSBPPaymentErrorBottomSheet`.
            if (request.paymentType == OrderPaymentType.SBP) {
                state = state.copy(
                    showSBPPaymentInProgressBottomSheet = false
                )
                if (err.isConnectivityOrServerIssue()) {
                    errorHandler.handleError(err)
                } else {
                    state = state.copy(
                        showSBPPaymentErrorBottomSheet = true
                    )
                }
            } else {
                processPaymentError(err)
            }
        } finally {
            // In the card-binding branch, the phase-2 coroutine is only launched by then, so it
            // sets and clears loading itself.
            updateLoading(false)
        }
    }

    /**
     * Picks the message in this order: the body's `paymentGatewayExtendedError` if it is not
     * blank, then the `order_payment_pay_error_message` text for status 462, then the `_500` text.
     * For example, an HTTP 500 whose body lacks the field shows the `_500` text. Errors that are
     * not HTTP errors get the generic text.
     */
    private fun processPaymentError(err: Throwable) {
        if (err is HttpException) {
            // A body that cannot be parsed becomes null instead of throwing, so the status-code
            // branches still run.
            val response = try {
                Gson().fromJson(
                    err.response()?.errorBody()?.string(),
                    OrderPaymentErrorResponse::class.java
                )
            } catch (e: Throwable) {
                null
            }

            val paymentError = response?.paymentGatewayExtendedError ?: ""

            if (paymentError.isNotBlank()) {
                showPaymentError(paymentError)
            } else if (err.code() == 462) {
                showPaymentError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
            } else {
                showPaymentError(resourcesWrapper.getString(R.string.order_payment_pay_error_message_500))
            }
        } else {
            showPaymentError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
        }
    }

    /**
     * Returns without any message if `newGPBCard`, `payment` or `mdOrder` is missing. Otherwise it
     * builds `CardParams` from the `mdOrder`, the stored card fields and the public GPB key.
     */
    private fun payForOrderGpbPhase2(orderResponse: OrderResponse) {
        val newGpbCardState = state.newGPBCard ?: return
        val paymentData = orderResponse.payment ?: return
        val orderId = paymentData.mdOrder ?: return

        val card = CardParams(
            orderId,
            newGpbCardState.cardNumber,
            newGpbCardState.cvc,
            newGpbCardState.expirationDate,
            newGpbCardState.ownerName,
            buildWrapper.publicGpbKey
        )

        val cardTokenResult = sdkCore.generateWithCard(card)

        // Without a token it shows the card-details error and stops before any network call.
        if (cardTokenResult.token == null) {
            showError(resourcesWrapper.getString(R.string.error_message_card_details))
            return
        }

        val request = GpbPayWithCardBindingRequest(
            cardHolderName = newGpbCardState.ownerName,
            token = cardTokenResult.token ?: "",
            uuid = orderId
        )

        // The request runs in its own coroutine, so this method returns before phase 2 finishes.
        viewModelScope.launch(Dispatchers.Main) {
            updateLoading(true)

            val res: NewGPBCardResponse
            try {
                res = orderService.payForOrderGPBPhase2(orderResponse.pk, request)
            } catch (err: Throwable) {
                updateLoading(false)
                // Status 406 shows the card-binding message, and other errors go to the shared
                // handler. Loading is cleared first because `return@launch` skips the trailing
                // `updateLoading(false)`.
                if (err is HttpException && err.code() == 406) {
                    showError(resourcesWrapper.getString(R.string.error_message_card_binding))
                } else {
                    errorHandler.handleError(err)
                }

                return@launch
            }

            onNewGpbCardResponseReceived(res)

            updateLoading(false)
        }
    }

    /**
     * `supportUrl` becomes the success URL and `returnUrl` the cancelled URL; either one becomes
     * "" when null. `failUrl` is passed through unchanged.
     */
    private fun onNewGpbCardResponseReceived(response: NewGPBCardResponse) {
        val supportUrl = response.supportUrl ?: ""
        val returnUrl = response.returnUrl ?: ""

        val urls = AddCardUrls(
            url = supportUrl,
            returnUrl = returnUrl,
            failUrl = response.failUrl
        )

        state = state.copy(
            gpbCardUrls = urls
        )
    }

    /**
     * The stored URLs stay in state until this sets `gpbCardUrls` back to null.
     */
    fun resetGPBAddCardUrls() {
        state = state.copy(
            gpbCardUrls = null
        )
    }

    /**
     * Only `RESULT_OK` and `RESULT_CANCELED` are handled. Other codes, or a null `paidOrder`, do
     * nothing.
     */
    fun onGpbAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val paidOrder = state.paidOrder
                if (paidOrder != null) {
                    viewModelScope.launch(Dispatchers.Main) {
                        // The OK path waits one second and then completes the order without a
                        // status check.
                        delay(1000L)

                        onOrderPaid(paidOrder)
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                val paidOrder = state.paidOrder
                if (paidOrder != null) {
                    checkPaymentStatus(paidOrder)
                }
            }
        }
    }

    /**
     * Returns silently when the response has no `payment` or `mdOrder`.
     */
    private fun checkPaymentStatus(orderResponse: OrderResponse) {
        val orderPaymentData = orderResponse.payment ?: return
        val orderId = orderPaymentData.mdOrder ?: return

        val request = CheckPaymentStatusRequest(orderId)

        viewModelScope.launch {
            updateLoading(true)

            val res = try {
                orderService.checkPaymentStatus(request)
            } catch (e: Throwable) {
                errorHandler.handleError(e)
                updateLoading(false)
                return@launch
            }

            val status = res.status
            // Every successful check ends in `showError`: with the non-blank status text itself,
            // or otherwise with the generic payment message.
            if (!status.isNullOrBlank()) {
                showError(status)
            } else {
                showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
            }

            updateLoading(false)
        }
    }


    /*
     * Runs the payment step of order creation. It keeps the chosen payment method valid, submits
     * payments, reads the order once to see whether payment has completed, and turns each result into
     * screen flags. Every change is written as a copy of the single state object. An SBP payment ends
     * either in the paid flag or in a deep link built from the stored NSPK member and the order's
     * payment URL. An async gateway payment first stores the paid order, and its details are read
     * again later to confirm payment.
     */

    // Drops the selected SBP account when it is no longer among the user's SBP accounts
    fun checkSbpAccountInList() {
        val paymentTypeB = state.paymentTypeResult
        // Only SBP selections are checked, and an SBP selection without an id returns early and is
        // kept.
        if (paymentTypeB is SBP) {
            val id = paymentTypeB.data?.id ?: return
            val account = state.sbpAccounts.any { it.id == id }
            if (account) {return} else {
                // Without a preCheck nothing is cleared, so the stale selection stays in state.
                state.preCheck?.let {preCheck ->
                    state = state.copy(paymentTypeResult = null)
                    updateAvailablePaymentMethods(preCheck)
                }
            }
        }
    }

    private fun checkOrderPaymentStatus(order: OrderResponse) {
        if (checkOrderPaymentJob?.isActive != true) {
            checkOrderPaymentJob = checkOrderPayment(order)
            checkOrderPaymentJob?.start()
        }
    }

    /**
     * Runs on the main dispatcher and reads the order once. A status still AWAITING_PAYMENT ends the
     * job without changing state.
     */
    private fun checkOrderPayment(order: OrderResponse): Job = viewModelScope.launch {
        val response = try {
            orderService.getOrderDetails(order.pk.toString())
        } catch (e: Throwable) {
            errorHandler.handleError(e)
            return@launch
        }
        if (response.status != OrderStatus.AWAITING_PAYMENT) {
            onOrderPaid(response)
        }
    }

    internal fun onOrderPaid(order: OrderResponse) {
        trackOrderPaymentComplete(order)
        profileInteractor.forceUpdateProfile()
        if (order.payment?.paymentType == OrderPaymentType.SBP) {
            // The card id comes first from the selected SBP account, then from the order's
            // additionalData. For example, a selected account id of 7 gives "7", and the order is
            // marked paid at once.
            val cardId = (state.paymentTypeResult as? SBP)?.data?.id?.toString()
                ?: order.payment.additionalData?.cardId
            if (cardId != null) {
                state = state.copy(showOrderSummaryAfterCheckout = true)
            } else {
                // With no card id from either source, the state is not marked paid, and a deep
                // link is built instead.
                finishSPBPayment(order)
            }
        } else {
            state = state.copy(showOrderSummaryAfterCheckout = true)
        }
    }

    fun dismissSBPPaymentInProgressBottomSheet() { state = state.copy(showSBPPaymentInProgressBottomSheet = false) }
    fun dismissSBPPaymentErrorBottomSheet() { state = state.copy(showSBPPaymentErrorBottomSheet = false) }

    private fun finishSPBPayment(response: OrderResponse) {
        val member = state.nspkMember ?: return
        // If either the NSPK member or the payment URL is missing, the function returns and
        // sbpPaymentUri is left unchanged.
        spbHelper.prepareNspkDeeplink(member.webClientUrl, member.schema, response.payment?.paymentUrl ?: return).let {
            state = state.copy(sbpPaymentUri = it)
        }
    }

    fun showOrderSummaryAfterCheckoutUsed() {
        state = state.copy(showOrderSummaryAfterCheckout = false)
    }

    fun resetSbpPaymentUri() {
        state = state.copy(sbpPaymentUri = null)
    }

    fun onRepeatSbpPaymentClicked() {
        // Retries only when an NSPK member was stored; otherwise the click does nothing.
        state.nspkMember?.let { payBySBP(it) }
    }

    /**
     * Any failure while building the request or paying goes to processPaymentError, and finally
     * turns loading off on both paths. On success the response is kept in paidOrder for
     * paidOrderFromConnpayAsyncWebPage to read again.
     */
    private suspend fun proceedCasualConnPayAsyncGwPayment(paymentData: OrderPaymentData) {
        try {
            updateLoading(true)
            val req = orderPaymentUseCase.createOrderPaymentRequest(paymentData)
            val response = orderService.payForOrder(paymentData.orderDetail.pk, req)
            state = state.copy(paidOrder = response, showConnPayAsyncPaymentWebView = true)
        } catch (e: Throwable) {
            processPaymentError(e)
        } finally {
            updateLoading(false)
        }
    }

    /**
     * Reads the order stored in paidOrder again. Any status other than AWAITING_PAYMENT counts as
     * paid, while a status still awaiting payment, or any error, shows the same payment error
     * message.
     */
    private fun paidOrderFromConnpayAsyncWebPage() {
        viewModelScope.launch {
            try {
                updateLoading(true)
                val response = orderService.getOrderDetails(state.paidOrder?.pk?.toString() ?: "")
                if (response.status != OrderStatus.AWAITING_PAYMENT) {
                    trackOrderPaymentComplete(response)
                    profileInteractor.forceUpdateProfile()
                    state = state.copy(showOrderSummaryAfterCheckout = true)
                } else {
                    showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
                }
            } catch (e: Throwable) {
                showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
            } finally {
                updateLoading(false)
            }
        }
    }

    fun onRepeatPaymentClicked() {
        state = state.copy(paymentError = null)
        // The retry reuses orderResponse; when it is null, the click only clears the error.
        val preCheck = state.orderResponse
        if (preCheck != null) {
            viewModelScope.launch {
                updateLoading(true)
                payForOrder(preCheck)
                updateLoading(false)
            }
        }
    }

    fun onNewCardForPayWithBindingCreated(card: PaymentCard) {
        // The new card replaces any chosen payment type, so the two selections never both stand.
        state = state.copy(paymentTypeResult = null, newGPBCard = card)
        // Only GPB pays straight away with the new card; for other providers the card is only
        // stored as the selection.
        if (state.paymentProviderType == PaymentProviderType.GPB_ASYNC) {
            gpbPayWithNewCardBinding()
        }
    }

    private fun gpbPayWithNewCardBinding() {
        viewModelScope.launch {
            startPaymentProcess()
        }
    }

    /*
     * Holds the create-order screen state, reading it with getState and replacing it with copies
     * through setState, and reacts to bottom-sheet, Sber payment and analytics calls from the screen.
     * Sber result handling depends on paidOrder already being in the state, since every branch does
     * nothing without it. Analytics events are built from three sources: the stored cart for the
     * current cartType, the pre-check response kept in state, and the order response.
     */

    /**
     * Forces a profile refresh only when the stored profile's leave-at-the-door default differs
     * from the screen state; a missing profile or defaults gives null, which still triggers a
     * refresh unless the state value is also null.
     */
    private fun updateProfileAsNeeded() {
        val leaveAtTheDoor = profileStorage.profile?.defaults?.leaveItAtTheDoor
        if (leaveAtTheDoor != state.leaveAtTheDoor) {
            profileInteractor.forceUpdateProfile()
        }
    }

    /**
     * Opening the sheet keeps the given model as the current draft card alongside the visibility
     * flag.
     */
    fun onAddPaymentCardBottomSheetClicked(model: CreateCardModel) {
        state = state.copy(
                isAddPaymentCardBottomSheetVisible = true,
                createCardModel = model,
            )
    }

    /**
     * Dismissal resets the draft to a default CreateCardModel rather than null.
     */
    fun onAddPaymentCardBottomSheetDismissed() {
        state = state.copy(
                isAddPaymentCardBottomSheetVisible = false,
                createCardModel = CreateCardModel(),
            )
    }

    /**
     * The launch flag is cleared once the web view is shown, so the payment screen is started only
     * once per request.
     */
    fun onSberAsyncPaymentWebViewShown() {
        state = state.copy(
                showSberAsyncPaymentWebView = false,
            )
    }

    /**
     * Result codes other than -2, -1 and 0 are ignored, and each handled branch needs a paidOrder
     * in the state.
     */
    fun onSberAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            -2 -> {
                // Запрашиваем актуальное состояние заказа
                val order = state.paidOrder
                if (order != null) {
                    // The order key is converted to a string for the details request.
                    val orderPk = order.pk
                    viewModelScope.launch(Dispatchers.Main) {
                        updateLoading(true)
                        val updatedOrder = try {
                            orderService.getOrderDetails(id = orderPk.toString())
                        } catch (e: Throwable) {
                            errorHandler.handleError(e)
                            updateLoading(false)
                            return@launch
                        }
                        updateLoading(false)
                        // Only an explicit true proceeds; false or null leaves the screen as it is
                        // with no further action.
                        if (updatedOrder.isPaid == true) {
                            onOrderPaid(updatedOrder)
                        }
                    }
                }
            }
            -1 -> {
                // Оплата успешно прошла
                val order = state.paidOrder
                if (order != null) {
                    // Runs on the main dispatcher in viewModelScope, so it is cancelled together
                    // with the view model.
                    viewModelScope.launch(Dispatchers.Main) {
                        onOrderPaid(order)
                    }
                }
            }
            0 -> {
                // Delegates to checkPaymentStatus with the paid order.
                state.paidOrder?.let { checkPaymentStatus(it) }
            }
        }
    }

    fun trackCreateOrderScreenOpen() {
        val cart = cartUseCase.getCartFromStorage(state.cartType)
        // With no stored cart the event reports DELIVERY.
        val deliveryType = cart?.deliveryType ?: DeliveryType.DELIVERY
        analytics.trackCreateOrderScreenOpen(
            deliveryType = deliveryType,
            isPreorder = cart?.interval != null,
        )
    }

    private fun trackOrderCreated(order: OrderResponse) {
        // Without a pre-check no order-created event is sent.
        val preCheck = state.preCheck ?: return
        val orderType = order.orderType
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = orderType,
            specialMenuCategoryId = order.items.firstOrNull()?.specialId,
        )
        // The delivery window spans from ten minutes before the pre-check time up to that time,
        // e.g. 40 gives "30 мин." and "40 мин."; pickup and other non-delivery types send null for
        // both.
        val deliveryMinMinute = if (preCheck.deliveryType == DeliveryType.DELIVERY) {
            preCheck.deliveryTime?.minutes?.minus(10)
        } else {
            null
        }
        val deliveryMaxMinute = if (preCheck.deliveryType == DeliveryType.DELIVERY) {
            preCheck.deliveryTime?.minutes
        } else {
            null
        }
        // Amount prefers the discounted value over the plain amount, and preCheckId carries the
        // restaurant id.
        analytics.trackOrderCreated(
            amount = order.amountWithDiscount ?: order.amount,
            deliveryCost = order.deliveryPrice,
            deliveryTime = deliveryInfoModelMapper.buildDeliveryTimeString(preCheck),
            deliveryType = order.deliveryInfo?.method?.name,
            loyaltyAmount = order.options?.loyaltyAmount,
            category = category,
            orderItems = order.items,
            orderId = order.orderNumber,
            isAsap = order.isAsap,
            cartId = order.options?.cartId,
            department = preCheck.restaurantId,
            minShippingTime = deliveryMinMinute?.let { deliveryMinMinute.toString() + " мин." },
            maxShippingTime = deliveryMaxMinute?.let { deliveryMaxMinute.toString() + " мин." },
        )
    }

    private fun trackAddDeliveryInfo(preCheckResponse: PreCheckResponse) {
        val cart = cartUseCase.getCartFromStorage(cartType = preCheckResponse.cartType)
        // The category comes from the first stored cart item's specialId and the pre-check's cart
        // type.
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = preCheckResponse.cartType,
            specialMenuCategoryId = cart?.items?.firstOrNull()?.specialId,
        )
        // The label is "latitude, longitude", e.g. "55.75, 37.61", and stays null when the address
        // or either coordinate is missing.
        val labelDeliveryLocation = preCheckResponse.address?.let {
            if (it.latitude == null || it.longitude == null) {
                return@let null
            }
            "${it.latitude}, ${it.longitude}"
        }
        // Loyalty amount is read from the screen state, not the pre-check, and items fall back to
        // an empty list when no cart is stored.
        analytics.trackAddDeliveryInfo(
            amount = preCheckResponse.amountWithDiscount,
            deliveryType = preCheckResponse.deliveryType,
            deliveryCost = deliveryPriceCalculator.calculate(preCheckResponse),
            deliveryTime = deliveryInfoModelMapper.buildDeliveryTimeString(preCheckResponse),
            deliveryCoordinates = labelDeliveryLocation,
            loyaltyAmount = state.loyaltyAmount,
            category = category,
            cartItems = cart?.items ?: emptyList(),
        )
    }

    private fun trackOrderPaymentComplete(order: OrderResponse) {
        val preCheck = state.preCheck
        val shipping = order.deliveryInfo?.method?.name
        val paymentMethod = order.payment?.paymentType
        // The payment-complete event is sent only when both the delivery method and payment type
        // are known; amount falls back to 0 without a pre-check and orderId to 0 without an order
        // number.
        if (shipping != null && paymentMethod != null) {
            analytics.trackPaymentComplete(
                priceAfterDiscount = preCheck?.let { calculateTotalPrice(it) } ?: 0,
                orderId = order.orderNumber ?: 0,
                isPreorder = order.isAsap == false,
                deliveryType = shipping,
                paymentType = paymentMethod,
            )
        }
        val orderType = order.orderType
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = orderType,
            specialMenuCategoryId = order.items.firstOrNull()?.specialId,
        )
        // This event is always sent; orderId becomes "none" when there is no order number, and
        // preCheckId here is the first promo code rather than the restaurant id.
        analytics.trackOrderPaymentComplete(
            amount = order.amountWithDiscount ?: order.amount,
            deliveryCost = order.deliveryPrice,
            deliveryTime = order.options?.analyticsEstimatedDeliveryTime,
            deliveryCoordinates = order.deliveryInfo?.point?.toStringValue(),
            deliveryType = order.deliveryInfo?.method?.name,
            loyaltyAmount = order.options?.loyaltyAmount,
            category = category,
            orderItems = order.items,
            isAsap = order.isAsap,
            cartId = order.options?.cartId,
            promocode = preCheck?.promoCode?.firstOrNull()?.code,
            orderNumber = order.orderNumber?.toString() ?: "none",
        )
    }
}
