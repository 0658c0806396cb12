/*
 * Runs the order payment screen: each resume reloads the order, its payment info, the saved SBP
 * accounts and the saved cards. From these it picks a default payment method and draws the list,
 * the pay button, the title and the deadline timer. The pay button, the add-method path and the
 * SBP bank picker lead through per-provider branches into payment requests built by the interactor
 * and sent through orderService. A reply either opens the order details, starts SBP polling, goes
 * into a second GPB phase that tokenizes a new card, or opens a payment web view whose activity
 * result (request codes 113–115) finishes the flow. The branches share mutable fields (orderState,
 * paymentTypeResult, cards, paidOrder, newCard, nspkMember), so orderState must be loaded by
 * onResume before any pay action can proceed; otherwise an error dialog is shown.
 */
package ru.dramerex.android.feature.orderpayment.presenter

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.payrdr.mobile.payment.sdk.core.SDKCore
import net.payrdr.mobile.payment.sdk.core.model.CardParams
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.ontable.OnTableStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderModel
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper.PaymentTypeModelMapper
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.interactor.OrderPaymentInteractor
import ru.dramerex.android.feature.orderpayment.mapper.OrderPaymentStateMapper
import ru.dramerex.android.feature.orderpayment.router.OrderPaymentRouter
import ru.dramerex.android.feature.orderpayment.service.CheckPaymentStatusRequest
import ru.dramerex.android.feature.orderpayment.service.GpbPayWithCardBindingRequest
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.orderpayment.service.OrderPaymentRequest
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper
import ru.dramerex.android.feature.orderpayment.view.OrderPaymentView
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.card.NewGPBCardResponse
import ru.dramerex.android.service.dto.order.create.OrderPaymentErrorResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.user.UsedPaymentType
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.feature.card.list.RestaurantPublicIdExtractor
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.OrdersInteractor

private const val SBER_ASYNC_PAYMENT_REQUEST_CODE = 115
private const val GPB_ASYNC_PAYMENT_REQUEST_CODE = 114
private const val CONNPAY_ASYNC_PAYMENT_REQUEST_CODE = 113

/**
 * Presenter for the payment bottom sheet of an order that already exists. The five cart storages
 * (regular, special, on-table, bez-tarelok, airport) each keep their own last payment type and
 * card, and the presenter picks one of them from the order's cart type.
 */
@Suppress("TooManyFunctions")
class OrderPaymentPresenter @Inject constructor(
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val onTableStorage: OnTableStorage,
    private val model: OrderPaymentModel,
    private val interactor: OrderPaymentInteractor,
    private val mapper: OrderPaymentStateMapper,
    private val priceFormatter: PriceFormatter,
    internal val resourcesWrapper: ResourcesWrapper,
    private val webViewModelFactory: WebViewModelFactory,
    private val bezTarelokStorage: BezTarelokStorage,
    private val airportStorage: AirportStorage,
    private val paymentTypeModelMapper: PaymentTypeModelMapper,
    private val spbHelper: SbpHelper,
    private val refsStorage: RefsStorage,
    private val buildWrapper: BuildWrapper,
    internal val orderService: OrderService,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val publicIdExtractor: RestaurantPublicIdExtractor,
    private val ordersInteractor: OrdersInteractor,
    private val profileStorage: ProfileStorage,
) : BaseRoutingPresenter<OrderPaymentView, OrderPaymentRouter>() {

    /**
     * Created lazily so the SDK is built from contextWrapper.activity only on its first use in
     * payForOrderGpbPhase2, when an activity is attached.
     */
    private val sdkCore by lazy { SDKCore(contextWrapper.activity) }

    /**
     * Taken from the loaded order in updateState; it picks which per-cart storage the save methods
     * write to. Until the first load it is null, so saves do nothing.
     */
    private var cartType: CartType? = null
    /**
     * Set after a card has been added. It makes updateState recompute the selection, and
     * getPaymentTypeResult then selects the card with the highest id. It is reset only once a card
     * was actually found.
     */
    private var selectLastCard: Boolean = false
    private var isPayWithNewCardBinding: Boolean = false

    /**
     * Last card list fetched successfully for the card provider. It is kept when a later fetch
     * fails, and new lists are compared with it to spot a newly added card.
     */
    private var cards: List<CardResponse> = emptyList()
    /**
     * SBP accounts of the user; getPaymentTypeResult, the type chooser and checkSbpAccountInList
     * read them.
     */
    private var sbpAccounts: List<CardResponse> = emptyList()
    /**
     * Assigned only after a ConnPay async payment request succeeds. The 113 result handler reads
     * the order id from it, and the analytics code reads the order number.
     */
    private var orderPaymentData: OrderPaymentData? = null
    /**
     * Current selection (a Card or an SBP). Null means nothing is chosen, which sends the pay
     * button into the add-payment-method flow.
     */
    private var paymentTypeResult: PaymentTypeResult? = null
    /**
     * Holds the order between opening a GPB or Sber payment web view and its activity result. The
     * result handlers clear it once they have acted on it.
     */
    private var paidOrder: OrderResponse? = null
    /**
     * The single SBP polling job. While it is non-null, checkOrderPaymentStatus starts no second
     * poll.
     */
    private var checkOrderPaymentJob: Job? = null
    private var timer: CountDownTimer? = null
    /**
     * Last bank chosen for SBP. It is stored before any checks, so repeatSBPPay can retry with it
     * and finishSPBPayment can build the deeplink from it.
     */
    private var nspkMember: NSPKMember? = null
    /**
     * Error message held back until the next updateState, which shows it once and clears it.
     */
    internal var paymentError: String? = null
    /**
     * Card details typed into the add-card sheet. While set, a payment reply that carries an
     * mdOrder goes into the GPB second phase instead of finishing.
     */
    private var newCard: PaymentCard? = null

    /**
     * BezTarelok only for BEZ_TARELOK orders, else Regular; it is passed to the view, the mappers
     * and the card sheets.
     */
    private var mode: DramerexMode = DramerexMode.Regular
    /**
     * Loop condition of requestGpbCards. onDismiss clears it, and so does the loop when the card
     * list changes or a fetch fails.
     */
    private var requestCardInProgress: Boolean = true

    /**
     * Latest loaded order and payment info, null until the first successful load. Nearly every
     * action reads it and stops with an error when it is missing.
     */
    internal var orderState: OrderPaymentState? = null

    /**
     * Shows an error dialog for network failures while the screen loads.
     */
    internal val networkErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(contextWrapper, shouldCloseActivity = false, showOnlyNetworkError = true)
    }

    internal val errorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(contextWrapper, shouldCloseActivity = false, showOnlyNetworkError = false)
    }

    /**
     * Everything runs on the main dispatcher. The SupervisorJob keeps one failed child from
     * cancelling the others, and any exception that escapes a child is only printed.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
    )

    /**
     * The reload runs on every resume, so coming back from a card or payment screen refreshes the
     * order, the cards and the selection.
     */
    override fun onResume() {
        super.onResume()

        coroutineScope.launch { updateStateSuspendable() }
    }

    /**
     * The order and its payment info are fetched one after the other. A failure in either shows
     * the error state view, while failures in the account and card fetches are handled inside
     * those methods, so the list still renders.
     */
    private suspend fun updateStateSuspendable() {
        try {
            view.showProgress()
            val order =
                orderService.getOrderDetails(model.orderId.toString())
            val paymentOrderInfo = orderService.getPaymentOrderInfo(model.orderId)
            val orderPaymentState = OrderPaymentState(false, order, paymentOrderInfo)

            // SBP accounts must load before cards, because getCards ends in updateState, and
            // updateState builds the selection from sbpAccounts.
            getSbpAccounts(orderPaymentState)
            getCards(orderPaymentState)
        } catch (t: Throwable) {
            networkErrorHandler.handleError(t)
            view.showErrorStateView()
        } finally {
            view.hideProgress()
        }
    }

    /**
     * Called when the sheet closes; it ends the GPB card polling loop.
     */
    fun onDismiss() {
        requestCardInProgress = false
    }

    /**
     * Without a card provider the screen renders with no cards, leaving only SBP. On success a
     * non-empty previous list is diffed against the new one. On the first load the list is empty,
     * so existing cards are not taken as new. On failure the old cards are kept and the state
     * still renders.
     */
    private suspend fun getCards(orderPaymentState: OrderPaymentState) {
        val paymentProvider =
            orderPaymentState.paymentOrderInfo.paymentProvider

        if (paymentProvider == null) {
            updateState(orderPaymentState, emptyList())
            return
        }

        runCatching {
            interactor.getCards(paymentProvider)
        }.onSuccess { newCards ->
            if (cards.isNotEmpty()) {
                // Example: previous ids [3, 5] and new ids [3, 5, 9] store card 9 as the saved
                // card of the current cart type.
                findAndSaveNewCard(newCards)
            }

            cards = newCards
        }.onFailure {
            if (it is CancellationException) throw it
            networkErrorHandler.handleError(it)
        }

        updateState(orderPaymentState, cards)
    }

    /**
     * The SBP provider may be null and is passed on as is. On failure the previous accounts stay
     * in place.
     */
    internal suspend fun getSbpAccounts(orderPaymentState: OrderPaymentState) {
        runCatching {
            interactor.getSbpAccounts(orderPaymentState.paymentOrderInfo.paymentProviderSBP)
        }.onSuccess {
            sbpAccounts = it
        }.onFailure {
            if (it is CancellationException) throw it
            networkErrorHandler.handleError(it)
        }
    }

    /**
     * The selection is recomputed only when a new card should be picked or nothing is selected
     * yet, so a reload keeps the user's choice. After that the mode, list, title, button, deadline
     * timer and any held-back error are updated.
     */
    private fun updateState(orderPaymentState: OrderPaymentState, cards: List<CardResponse>) {
        orderState = orderPaymentState

        if (selectLastCard || paymentTypeResult == null) {
            paymentTypeResult = getPaymentTypeResult(
                cartType = orderPaymentState.orderDetail.orderType,
                cards = cards,
                paymentTypes = orderPaymentState.paymentOrderInfo.paymentTypes,
            )
        }

        cartType = orderPaymentState.orderDetail.orderType
        // Kept in the field because the later selection and add-card calls reuse it without
        // reloading.
        mode = if (cartType == CartType.BEZ_TARELOK) DramerexMode.BezTarelok else DramerexMode.Regular

        view.setMode(mode)
        view.populateList(mapper.map(orderPaymentState, paymentTypeResult, mode))

        // An order without a number shows 0 in the title.
        view.setToolbarTitleText(
            resourcesWrapper.getString(
                R.string.order_payment_toolbar_title_order_number,
                orderPaymentState.orderDetail.orderNumber ?: 0L,
            ),
        )

        // The button is active when either a card or an SBP provider exists. Its text carries the
        // total from calculateTotalPrice.
        view.showButton(
            isEnable = (orderPaymentState.paymentOrderInfo.paymentProvider != null) ||
                (orderPaymentState.paymentOrderInfo.paymentProviderSBP != null),
            buttonText = getButtonText(orderPaymentState),
        )

        // Each call with a deadline starts a new countdown. An order without a deadline is shown
        // as cancelled and the sheet is dismissed.
        orderPaymentState.orderDetail.paymentDeadline?.also(::timeCalculation) ?: run {
            router.showCancelledOrderBottomsheet(CancelledOrderModel(orderPaymentState.orderDetail))
            router.dismissDialog()
        }

        // Shown here so that an error found while leaving the screen, such as an unpaid order
        // after the ConnPay web page, shows up on the next render.
        paymentError?.also {
            softDialogErrorHandler.showError(it)
            paymentError = null
        }
    }

    /**
     * Returns null when the order allows no payment types. The type is chosen in this order: SBP
     * if the profile last used SBP and the order allows it; CARD if the profile last used a card
     * whose id is among the loaded cards and CARD is allowed; SBP if allowed; the cart's stored
     * type if still allowed; else the first allowed type. For example, types [CARD] with no
     * profile options and a stored CARD give CARD. A card type then picks a card as below; types
     * other than CARD and SBP give null.
     */
    private fun getPaymentTypeResult(
        cartType: CartType?,
        cards: List<CardResponse>,
        paymentTypes: List<OrderPaymentType>,
    ): PaymentTypeResult? {
        if (paymentTypes.isEmpty())
            return null

        val userOptions = profileStorage.profile?.options

        // The same usedId is looked up both among the cards and among the SBP accounts, so one
        // stored id serves both kinds.
        val cardById = cards.associateBy { it.id }
        val usedCard: CardResponse? = try {
            userOptions
                ?.usedId
                ?.let { cardById[it] }
        } catch (e: Throwable) {
            null
        }

        val sbpById = sbpAccounts.associateBy { it.id }
        val sbpCard: CardResponse? = try {
            userOptions
                ?.usedId
                ?.let { sbpById[it] }
        } catch (e: Throwable) {
            null
        }

        // Holds the stored used type only if it is SBP and the order allows SBP; otherwise it is
        // null.
        val usedPaymentTypeId = userOptions
            ?.usedPaymentType
            ?.takeIf { it == UsedPaymentType.SBP && paymentTypes.contains(OrderPaymentType.SBP) }
        // Non-null only if the user last paid by card, CARD is allowed and the used card is still
        // among the loaded cards.
        val usedCardId = userOptions
            ?.usedPaymentType
            ?.takeIf { it == UsedPaymentType.Card && paymentTypes.contains(OrderPaymentType.CARD) && usedCard != null }

        // The profile's choice wins over the order's SBP support, and the per-cart storage is only
        // a fallback.
        val selectedPaymentType = when {
            usedPaymentTypeId != null -> OrderPaymentType.SBP
            usedCardId != null -> OrderPaymentType.CARD
            paymentTypes.contains(OrderPaymentType.SBP) -> OrderPaymentType.SBP
            else -> getSavedPaymentType(cartType, paymentTypes)
                ?: paymentTypes.first()
        }

        // A card flagged isLatest wins over the one kept in the cart storage. Example: cards id 3
        // (isLatest false) and id 5 (isLatest true) select card 5.
        val selectedLastCard = cards
            .firstOrNull { it.isLatest == true }
            ?.run(::Card)
            ?: getSavedCard(cartType, cards)

        // After a card was added, the most recent card in the list gets selected once
        val newCard = when {
            // The card with the highest id counts as the newest. Example: ids [12, 40, 7] select
            // 40. With no cards the flag stays set for the next load.
            selectLastCard -> {
                cards
                    .sortedBy { it.id }
                    .lastOrNull()
                    ?.also { selectLastCard = false }
                    ?.run(::Card)
            }

            else -> null
        }

        var result: PaymentTypeResult? = null

        when (selectedPaymentType) {
            OrderPaymentType.CARD -> {
                // Precedence: the newly added card, then the latest or saved card, then the first
                // card. With no cards the result is null.
                result = (newCard ?: selectedLastCard) ?: cards.firstOrNull()?.run(::Card)
            }

            OrderPaymentType.SBP -> {
                // Uses the SBP account matching the stored used id. Without one it falls back to
                // an empty SBP, which later makes the pay button open the bank picker.
                result = sbpCard?.let { SBP(it.copy(bank = it.bank)) }
                    ?: SBP()
            }

            OrderPaymentType.CARD_BINDING -> {}
            OrderPaymentType.WALLET -> {}
            else -> {}
        }

        return result
    }

    /**
     * Reads the stored type from the storage of the cart type. COMPLIMENT_IN_RESTAURANT and
     * unknown carts have none, and a stored type that this order does not allow is dropped.
     */
    private fun getSavedPaymentType(
        cartType: CartType?,
        paymentTypes: List<OrderPaymentType>,
    ): OrderPaymentType? {
        val paymentType = when (cartType) {
            CartType.BEZ_TARELOK -> bezTarelokStorage.paymentType
            CartType.REGULAR -> createOrderStorage.paymentType
            CartType.SPECIAL -> specialMenuStorage.paymentType
            CartType.ON_TABLE -> onTableStorage.paymentType
            CartType.COMPLIMENT_IN_RESTAURANT -> null
            CartType.AIRPORT -> airportStorage.paymentType
            else -> null
        }

        return paymentType.takeIf { it in paymentTypes }
    }

    /**
     * The stored card is returned only if its data equals one of the current cards, so a card
     * removed since it was saved is never selected.
     */
    private fun getSavedCard(
        cartType: CartType?,
        cards: List<CardResponse>,
    ): Card? {
        if (cards.isEmpty())
            return null

        val card = when (cartType) {
            CartType.BEZ_TARELOK -> bezTarelokStorage.card
            CartType.REGULAR -> createOrderStorage.card
            CartType.SPECIAL -> specialMenuStorage.card
            CartType.ON_TABLE -> onTableStorage.card
            CartType.COMPLIMENT_IN_RESTAURANT -> null
            CartType.AIRPORT -> airportStorage.card
            else -> null
        }

        return card.takeIf { cards.contains(it?.data) }
    }

    /**
     * Formats the total from calculateTotalPrice into the pay button label.
     */
    private fun getButtonText(
        orderPaymentState: OrderPaymentState
    ): String {
        val totalPrice = calculateTotalPrice(orderPaymentState)

        return resourcesWrapper.getString(
            R.string.order_payment_button_amount,
            priceFormatter.format(totalPrice),
        )
    }

    /**
     * Uses amountWithDiscount, falling back to amount, and subtracts loyaltyAmount multiplied by
     * 100. Example: amount 50000 with loyaltyAmount 100 gives 50000 − 10000 = 40000. With no state
     * the total is 0.
     */
    private fun calculateTotalPrice(
        state: OrderPaymentState? = orderState
    ): Int {
        if (state == null)
            return 0

        val totalAmount = state.orderDetail.amountWithDiscount
            ?: state.orderDetail.amount

        val discountAmount =
            (state.orderDetail.options?.loyaltyAmount ?: 0) * 100

        return totalAmount - discountAmount
    }

    /**
     * Compares the deadline with the device clock. Example: a deadline 90 s ahead starts a 90000
     * ms timer, while a deadline already passed dismisses the sheet at once.
     */
    private fun timeCalculation(paymentDeadline: Date) {
        val currentTime = Calendar.getInstance().time.time
        val deadline = paymentDeadline.time

        val diffInMillis: Long = deadline - currentTime

        if (diffInMillis > 0) {
            startTimer(diffInMillis)
        } else {
            router.dismissDialog()
        }
    }

    /**
     * Ticks once a second to update the timer view and dismisses the sheet when time runs out.
     */
    private fun startTimer(timeOutMillis: Long) {
        view.showTimerView()
        timer?.cancel()
        timer = object : CountDownTimer(timeOutMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                view.updateTimerView(millisUntilFinished)
            }

            override fun onFinish() {
                router.dismissDialog()
            }
        }
        timer?.start()
    }

    /**
     * Routing: with no selection, except for the two ConnPay async providers (which pay through a
     * web page without a saved method), it opens the add-method flow, with card binding for
     * GPB_ASYNC. An SBP selection holding an account pays straight away. An empty SBP opens the
     * bank picker. Anything else goes to the card provider.
     */
    fun onPayButtonClicked() {
        val paymentProvider = orderState
            ?.paymentOrderInfo
            ?.paymentProvider

        val paymentProviderSBP = orderState
            ?.paymentOrderInfo
            ?.paymentProviderSBP

        val noCardSelectedForPayment = paymentTypeResult == null
            && paymentProvider != PaymentProviderType.CONNPAY_ASYNC
            && paymentProvider != PaymentProviderType.CONNPAY_ASYNC_2

        if (noCardSelectedForPayment) {
            onAddPaymentMethodClicked(paymentProvider == PaymentProviderType.GPB_ASYNC)
            return
        }

        val paymentTypeResult = paymentTypeResult

        if (paymentTypeResult is SBP && paymentTypeResult.data != null) {
            proceedSBpProvider(paymentProviderSBP)
            return
        }

        when (this.paymentTypeResult) {
            is SBP -> onSBPButtonClicked()
            else -> proceedCardProvider(paymentProvider)
        }
    }

    /**
     * Pays through the SBP provider with the selected account and requireCardBinding false. A missing
     * provider or order detail shows an error instead.
     */
    private fun proceedSBpProvider(provider: PaymentProviderType?) {
        if (provider == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.default_error_message_builder_default_message),
            )
            return
        }

        val orderDetail = orderState?.orderDetail
        if (orderDetail == null) {
            softDialogErrorHandler.showError(resourcesWrapper.getString(R.string.order_payment_empty_order_detail))
            return
        }

        val paymentData = OrderPaymentData(
            orderDetail = orderDetail,
            paymentTypeResult = paymentTypeResult,
            paymentProviderType = provider,
        )

        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(paymentData, requireCardBinding = false),
        )
    }

    /**
     * For CONNPAY_ASYNC the selection is left out of the request, so the card is entered on the
     * provider page. Providers not listed do nothing.
     */
    private fun proceedCardProvider(provider: PaymentProviderType?) {
        if (provider == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.default_error_message_builder_default_message),
            )
            return
        }

        val orderDetail = orderState?.orderDetail
        if (orderDetail == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.order_payment_empty_order_detail),
            )
            return
        }

        val paymentData = OrderPaymentData(
            orderDetail = orderDetail,
            paymentTypeResult = paymentTypeResult.takeIf { provider != PaymentProviderType.CONNPAY_ASYNC },
            paymentProviderType = provider,
        )

        when (provider) {
            PaymentProviderType.CLOUD_PAYMENTS -> proceedCloudPaymentsOrder(paymentData)
            PaymentProviderType.CONNPAY_ASYNC -> proceedConnPayAsyncPaymentsOrder(paymentData)
            PaymentProviderType.GPB_ASYNC -> proceedGpbAsyncPaymentsOrder(paymentData)
            PaymentProviderType.CONNPAY_ASYNC_2 -> proceedConnPayAsync2PaymentsOrder(paymentData)
            PaymentProviderType.SBER_ASYNC -> proceedSberAsyncPayment()
            else -> {
                // NOP
            }
        }
    }

    /**
     * CARD and CASH selections pay right away. A null selection returns without a request.
     */
    private fun proceedCloudPaymentsOrder(paymentData: OrderPaymentData) {
        when (paymentData.paymentTypeResult?.orderPaymentType) {
            OrderPaymentType.CARD,
            OrderPaymentType.CASH,
            -> proceedCasualCloudPayment(paymentData)

            OrderPaymentType.CARD_BINDING -> TODO()
            OrderPaymentType.WALLET -> TODO()
            else -> return
        }
    }

    private fun proceedPayGwPaymentsOrder(paymentData: OrderPaymentData) {
        when (paymentData.paymentTypeResult?.orderPaymentType) {
            OrderPaymentType.CARD,
            OrderPaymentType.CASH,
            -> proceedCasualPayGwPayment(paymentData)

            OrderPaymentType.CARD_BINDING -> TODO()
            OrderPaymentType.WALLET -> TODO()
            OrderPaymentType.GOOGLE_PAY -> TODO()
            else -> return
        }
    }

    private fun proceedConnPayPaymentsOrder(paymentData: OrderPaymentData) {
        when (paymentData.paymentTypeResult?.orderPaymentType) {
            OrderPaymentType.CARD,
            OrderPaymentType.CASH,
            -> proceedCasualConnPayGwPayment(paymentData)

            OrderPaymentType.CARD_BINDING -> TODO()
            OrderPaymentType.WALLET -> TODO()
            OrderPaymentType.GOOGLE_PAY -> TODO()
            else -> return
        }
    }

    /**
     * ConnPay async always pays through the provider web page, whatever is selected.
     */
    private fun proceedConnPayAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        proceedCasualConnPayAsyncGwPayment(paymentData)
    }

    /**
     * With no saved cards the web page flow is used. With cards, a CARD or CASH selection pays
     * with the saved card and no save; other selections do nothing.
     */
    private fun proceedConnPayAsync2PaymentsOrder(paymentData: OrderPaymentData) {
        if (cards.isEmpty()) {
            proceedCasualConnPayAsyncGwPayment(paymentData)
            return
        }

        when (paymentData.paymentTypeResult?.orderPaymentType) {
            OrderPaymentType.CARD,
            OrderPaymentType.CASH,
            -> proceedCasualConnPayGwPayment(paymentData)

            else -> return
        }
    }

    /**
     * Reached from the add-method flow. It sends a payment with no selection, so the new card is
     * entered on the ConnPay web page.
     */
    private fun connPayAsync2NewCardPayment() {
        val paymentProvider = orderState?.paymentOrderInfo?.paymentProvider
        if (paymentProvider == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.default_error_message_builder_default_message),
            )
            return
        }

        val orderDetail = orderState?.orderDetail
        if (orderDetail == null) {
            softDialogErrorHandler.showError(resourcesWrapper.getString(R.string.order_payment_empty_order_detail))
            return
        }

        val paymentData = OrderPaymentData(
            orderDetail = orderDetail,
            paymentTypeResult = null,
            paymentProviderType = paymentProvider,
        )

        proceedCasualConnPayAsyncGwPayment(paymentData)
    }

    private fun proceedGpbAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        proceedCasualGpbPayment(paymentData)
    }

    private fun proceedCasualCloudPayment(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(paymentData),
        )
    }

    private fun proceedCasualPayGwPayment(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(paymentData),
        )
    }

    /**
     * Pays with an already saved card, so requireCardBinding is false.
     */
    private fun proceedCasualConnPayGwPayment(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(paymentData, requireCardBinding = false),
        )
    }

    /**
     * Calls orderService directly rather than payForOrder, because the reply has to open the web
     * view rather than finish the order. orderPaymentData is stored so that result 113 can find
     * the order. Missing URLs become empty strings, and any failure shows the generic payment
     * error.
     */
    private fun proceedCasualConnPayAsyncGwPayment(paymentData: OrderPaymentData) {
        coroutineScope.launch {
            try {
                view.showProgress()
                val orderResponse =
                    orderService.payForOrder(
                        paymentData.orderDetail.pk,
                        interactor.createOrderPaymentRequest(paymentData),
                    )
                orderPaymentData = paymentData

                router.showConnPayAsyncPaymentWebView(
                    url = orderResponse.payment?.paymentUrl ?: "",
                    returnUrl = orderResponse.payment?.returnUrl ?: "",
                    failUrl = orderResponse.payment?.failUrl ?: "",
                    requestCode = CONNPAY_ASYNC_PAYMENT_REQUEST_CODE,
                )
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                softDialogErrorHandler.showError(
                    resourcesWrapper.getString(R.string.order_payment_pay_error_message),
                )
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * No selection and requireCardBinding true make the Sber payment bind a new card. A successful reply
     * opens the Sber web view through onSberAsyncOrderPaid.
     */
    private fun proceedSberAsyncPaymentWithCardBinding() {
        val orderDetail = orderState?.orderDetail ?: run {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.order_payment_empty_order_detail),
            )
            return
        }

        val orderPaymentData = OrderPaymentData(
            orderDetail = orderDetail,
            paymentTypeResult = null,
            paymentProviderType = PaymentProviderType.SBER_ASYNC,
        )
        coroutineScope.launch {
            runCatching {
                view.showProgress()
                orderService.payForOrder(
                    id = orderPaymentData.orderDetail.pk,
                    request = interactor.createOrderPaymentRequest(
                        orderPaymentData, requireCardBinding = true,
                    ),
                )
            }.onSuccess { onSberAsyncOrderPaid(it) }
                .onFailure { handlePaymentError(it) }

            view.hideProgress()
        }
    }

    /**
     * A card is saved only when nothing is selected; paying with a chosen card does not save it
     * again.
     */
    private fun proceedSberAsyncPayment() {
        val orderDetail = orderState?.orderDetail
            ?: run {
                softDialogErrorHandler.showError(
                    resourcesWrapper.getString(R.string.order_payment_empty_order_detail),
                )
                return
            }

        val orderPaymentData = OrderPaymentData(
            orderDetail = orderDetail,
            paymentTypeResult = paymentTypeResult,
            paymentProviderType = PaymentProviderType.SBER_ASYNC,
        )

        payForOrder(
            orderId = orderDetail.pk,
            request = interactor.createOrderPaymentRequest(
                orderPaymentData, requireCardBinding = paymentTypeResult == null,
            ),
        )
    }

    /**
     * GPB async pays with the existing selection without saving the card.
     */
    private fun proceedCasualGpbPayment(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(paymentData, requireCardBinding = false),
        )
    }

    /**
     * Always sends an empty SBP selection, so the chosen bank is used rather than a stored
     * account. Only GPB_SBP_ASYNC and SBER_SBP_ASYNC are handled; other SBP providers do nothing.
     */
    fun payBySBP(member: NSPKMember) {
        val paymentProviderSBP = orderState
            ?.paymentOrderInfo
            ?.paymentProviderSBP

        nspkMember = member

        if (paymentProviderSBP == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.default_error_message_builder_default_message),
            )
            return
        }

        val orderDetail = orderState?.orderDetail
        if (orderDetail == null) {
            softDialogErrorHandler.showError(resourcesWrapper.getString(R.string.order_payment_empty_order_detail))
            return
        }

        val paymentData = OrderPaymentData(
            orderDetail = orderDetail,
            paymentTypeResult = SBP(),
            paymentProviderType = paymentProviderSBP,
        )

        when (paymentProviderSBP) {
            PaymentProviderType.GPB_SBP_ASYNC -> proceedGPBSBPConnPayAsyncPayment(paymentData)
            PaymentProviderType.SBER_SBP_ASYNC -> proceedSberSBPPayAsyncPayment(paymentData)
            else -> {
                // NOP
            }
        }
    }

    /**
     * The progress sheet opens before the request, because the payment is finished in the bank app
     * through finishSPBPayment.
     */
    private fun proceedGPBSBPConnPayAsyncPayment(paymentData: OrderPaymentData) {
        router.showPayInProgressBottomSheet()
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(paymentData),
        )
    }

    private fun proceedSberSBPPayAsyncPayment(paymentData: OrderPaymentData) {
        router.showPayInProgressBottomSheet()
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(paymentData),
        )
    }

    /**
     * Writes the chosen type into the storage of the current cart type. The card is written only
     * for a Card selection, so choosing SBP stores the type but leaves the last card in place. A
     * null cart type or COMPLIMENT_IN_RESTAURANT stores nothing.
     */
    private fun saveSelectedPaymentMethod(paymentTypeResult: PaymentTypeResult?) {
        val paymentType = paymentTypeResult?.orderPaymentType

        when (cartType) {
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.paymentType = paymentType
                if (paymentTypeResult is Card) {
                    bezTarelokStorage.card = paymentTypeResult
                }
            }
            CartType.REGULAR -> {
                createOrderStorage.paymentType = paymentType
                if (paymentTypeResult is Card) {
                    createOrderStorage.card = paymentTypeResult
                }
            }
            CartType.SPECIAL -> {
                specialMenuStorage.paymentType = paymentType
                if (paymentTypeResult is Card) {
                    specialMenuStorage.card = paymentTypeResult
                }
            }
            CartType.ON_TABLE -> {
                onTableStorage.paymentType = paymentType
                if (paymentTypeResult is Card) {
                    onTableStorage.card = paymentTypeResult
                }
            }
            CartType.COMPLIMENT_IN_RESTAURANT -> {
                // NOP
            }
            CartType.AIRPORT -> {
                airportStorage.paymentType = paymentType
                if (paymentTypeResult is Card) {
                    airportStorage.card = paymentTypeResult
                }
            }
            null -> {
                // NOP
            }
        }
    }

    // Request codes of the payment web views: 113 ConnPay async, 114 GPB async, 115 Sber async
    override fun onCustomActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = when (requestCode) {
        // Returning true marks the result as handled; other codes go to the base presenter.
        CONNPAY_ASYNC_PAYMENT_REQUEST_CODE -> {
            onConnPayAsyncResult(resultCode, data)
            true
        }

        GPB_ASYNC_PAYMENT_REQUEST_CODE -> {
            onGpbAsyncResult(resultCode, data)
            true
        }

        SBER_ASYNC_PAYMENT_REQUEST_CODE -> {
            onSberAsyncResultReceived(resultCode, data)
            true
        }

        else -> super.onCustomActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only cancel and OK are acted on: cancel shows the payment error, and OK reloads the order to
     * see whether it was paid. Other result codes are ignored.
     */
    private fun onConnPayAsyncResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                coroutineScope.launch(Dispatchers.Main) {
                    softDialogErrorHandler.showError(
                        resourcesWrapper.getString(R.string.order_payment_pay_error_message),
                    )
                }
            }
            Activity.RESULT_OK -> paidOrderFromConnpayAsyncWebPage()
        }
    }

    /**
     * The clicked label is compared with the localized Visa and Mastercard strings to open the
     * matching program page; any other label does nothing.
     */
    fun onLayoutPartnerPaymentMethodClicked(paymentMethod: String) {
        when (paymentMethod) {
            resourcesWrapper.getString(R.string.card_type_visa) ->
                router.showWebView(
                    webViewModelFactory.createVisaProgram(),
                )
            resourcesWrapper.getString(R.string.card_type_mastercard) ->
                router.showWebView(
                    webViewModelFactory.createMasterCardProgram(),
                )
        }
    }

    /**
     * Behavior by provider: CONNPAY_ASYNC first fetches add-card URLs; CONNPAY_ASYNC_2 goes
     * straight to a web-page payment; CLOUD_PAYMENTS and GPB_ASYNC open the add-card sheet,
     * CLOUD_PAYMENTS with a public id from the payment info or the extractor; SBER_ASYNC pays
     * right away with card binding; any other provider opens the new-card screen with the URLs,
     * which are null except for CONNPAY_ASYNC. Errors are shown in a dialog.
     */
    fun onAddPaymentMethodClicked(payWithCardBinding: Boolean = false) {
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val paymentProvider = orderState?.paymentOrderInfo?.paymentProvider

                val urls = when (paymentProvider) {
                    PaymentProviderType.CONNPAY_ASYNC -> {
                        view.showProgress()
                        interactor.getConnPayAsyncAddCardUrls()
                    }

                    PaymentProviderType.CONNPAY_ASYNC_2 -> {
                        connPayAsync2NewCardPayment()
                        // The finally block still runs after this early return, so the progress
                        // indicator is hidden.
                        return@launch
                    }

                    else -> null
                }

                // With no provider loaded nothing opens.
                if (paymentProvider != null) {
                    when (paymentProvider) {
                        PaymentProviderType.CLOUD_PAYMENTS -> {
                            val publicId = orderState?.paymentOrderInfo?.cpPublicId
                                ?: publicIdExtractor.extract()

                            view.showAddPaymentCardBottomSheet(
                                CreateCardModel(
                                    provider = paymentProvider,
                                    mode = mode,
                                    payWithCardBinding = true,
                                    publicId = publicId,
                                ),
                            )
                        }
                        PaymentProviderType.GPB_ASYNC -> {
                            view.showAddPaymentCardBottomSheet(
                                CreateCardModel(
                                    provider = paymentProvider,
                                    mode = mode,
                                    payWithCardBinding = true,
                                ),
                            )
                        }
                        PaymentProviderType.SBER_ASYNC -> proceedSberAsyncPaymentWithCardBinding()
                        else -> router.showNewCardScreen(
                            provider = paymentProvider,
                            webUrls = urls,
                            mode = mode,
                            payWithCardBinding = payWithCardBinding,
                        )
                    }
                }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                softDialogErrorHandler.handleError(t)
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * Shared request path for most providers. On success it either continues into GPB phase 2,
     * when a new card is pending and the reply carries an mdOrder, or finishes the order through
     * paidOrder. For SBP it also starts polling. Failures are mapped by handlePaymentError.
     */
    private fun payForOrder(
        orderId: Int,
        request: OrderPaymentRequest,
    ) {
        coroutineScope.launch {
            view.showProgress()
            runCatching {
                orderService.payForOrder(orderId, request)
            }.onSuccess { order ->
                if (newCard != null && order.payment?.mdOrder != null) {
                    payForOrderGpbPhase2(order)
                } else {
                    paidOrder(order)
                    // An SBP payment completes in the bank app, so the order is polled until the
                    // backend marks it paid.
                    if (order.payment?.paymentType == OrderPaymentType.SBP) {
                        checkOrderPaymentStatus(order)
                    }
                }
            }.onFailure {
                handlePaymentError(it)
            }
            view.hideProgress()
        }
    }

    /**
     * For an HTTP error the body is parsed with Gson, and an unreadable body gives null. A
     * non-blank gateway message is shown word for word; otherwise 404 has its own message, 462
     * gets the generic one and any other code the 500 message. Errors that are not HTTP get the
     * generic payment message.
     */
    internal fun handlePaymentError(err: Throwable) {
        // A request cancelled with the screen shows no error.
        if (err is CancellationException) return
        if (err is HttpException) {
            val response: OrderPaymentErrorResponse? = try {
                Gson().fromJson(err.response()?.errorBody()?.string(), OrderPaymentErrorResponse::class.java)
            } catch (e: Throwable) {
                null
            }
            val paymentGtExtendedError = response?.paymentGatewayExtendedError ?: ""

            if (paymentGtExtendedError.isNotBlank()) {
                softDialogErrorHandler.showError(paymentGtExtendedError)
            } else {
                when (err.code()) {
                    404 -> softDialogErrorHandler.showError(
                        resourcesWrapper.getString(R.string.order_payment_pay_error_message_404),
                    )
                    462 -> {
                        softDialogErrorHandler.showError(
                            resourcesWrapper.getString(R.string.order_payment_pay_error_message),
                        )
                    }
                    else -> softDialogErrorHandler.showError(
                        resourcesWrapper.getString(R.string.order_payment_pay_error_message_500),
                    )
                }
            }

            return
        }

        softDialogErrorHandler.showError(
            resourcesWrapper.getString(R.string.order_payment_pay_error_message),
        )
    }

    /**
     * Reloads the order created in the ConnPay async flow, using an empty id if none was stored.
     * Any status other than AWAITING_PAYMENT counts as paid and opens the details. An unpaid order
     * or a failed load shows the error now and also holds back the 500 message for the next
     * render. The order list is refreshed in every case.
     */
    private fun paidOrderFromConnpayAsyncWebPage() {
        coroutineScope.launch {
            try {
                view.showProgress()
                val orderId = orderPaymentData?.orderDetail
                    ?.pk
                    ?.toString()
                    ?: ""

                val order =
                    orderService.getOrderDetails(orderId)

                if (order.status != OrderStatus.AWAITING_PAYMENT) {
                    trackOrderPaymentComplete(order)

                    try {
                        // A navigation failure is only printed, so an order that was paid does not
                        // end in the payment error branch.
                        router.showOrderDetailsAfterCheckout(order)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                } else {
                    paymentError = resourcesWrapper.getString(R.string.order_payment_pay_error_message_500)

                    softDialogErrorHandler.showError(
                        resourcesWrapper.getString(R.string.order_payment_pay_error_message),
                    )
                }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                paymentError = resourcesWrapper.getString(R.string.order_payment_pay_error_message_500)

                softDialogErrorHandler.showError(
                    resourcesWrapper.getString(R.string.order_payment_pay_error_message),
                )
            } finally {
                ordersInteractor.updateOrders()

                view.hideProgress()
            }
        }
    }

    /**
     * SBP payments stop after opening the bank deeplink, and their details open later from
     * checkOrderPayment. Other payments refresh the order list and open the details at once.
     */
    internal fun paidOrder(response: OrderResponse) {
        response.payment?.takeIf { it.paymentType == OrderPaymentType.SBP }
            ?.also { finishSPBPayment(response); return }

        trackOrderPaymentComplete(response)

        ordersInteractor.updateOrders()

        router.showOrderDetailsAfterCheckout(response)
    }

    fun closeBottomsheet() {
        router.dismissDialog()
    }

    /**
     * GPB_ASYNC adds cards asynchronously, so their list is polled. Other providers reload with
     * selectLastCard set and then pay. Both calls run in one coroutine, so the payment starts only
     * after the new card has been selected.
     */
    fun onCreateCardEventReceived() {
        val paymentProvider = orderState?.paymentOrderInfo?.paymentProvider

        when (paymentProvider) {
            PaymentProviderType.GPB_ASYNC -> requestGpbCards()
            else -> {
                selectLastCard = true
                coroutineScope.launch {
                    updateStateSuspendable()
                    onPayButtonClicked()
                }
            }
        }
    }

    /**
     * Fetches GPB cards once a second. When the list differs from cards, the loop stops,
     * selectLastCard is set and onResume reloads, which selects the highest id. Example: [A] then
     * [A] keeps polling; [A, B] stops the loop and selects B. A failed fetch stops the loop too,
     * and the delay still runs once before the loop ends.
     */
    private fun requestGpbCards() {
        requestCardInProgress = true
        coroutineScope.launch(Dispatchers.Main) {
            while (requestCardInProgress) {
                val result = runCatching {
                    interactor.getCards(PaymentProviderType.GPB_ASYNC)
                }

                if (result.isSuccess && result.getOrNull() != cards) {
                    requestCardInProgress = false
                    selectLastCard = true
                    onResume()
                }

                if (result.isFailure) {
                    requestCardInProgress = false
                }

                delay(1000)
            }
        }
    }

    /**
     * Only the first card missing from the previous list is stored, together with type CARD, for
     * the current cart type. getSavedCard can then return it on later loads.
     */
    private fun findAndSaveNewCard(newCardList: List<CardResponse>) {
        newCardList.firstOrNull { !cards.contains(it) }?.also { card ->
            when (cartType) {
                CartType.BEZ_TARELOK -> {
                    bezTarelokStorage.paymentType = OrderPaymentType.CARD
                    bezTarelokStorage.card = Card(card)
                }
                CartType.REGULAR -> {
                    createOrderStorage.paymentType = OrderPaymentType.CARD
                    createOrderStorage.card = Card(card)
                }
                CartType.SPECIAL -> {
                    specialMenuStorage.paymentType = OrderPaymentType.CARD
                    specialMenuStorage.card = Card(card)
                }
                CartType.ON_TABLE -> {
                    onTableStorage.paymentType = OrderPaymentType.CARD
                    onTableStorage.card = Card(card)
                }
                CartType.COMPLIMENT_IN_RESTAURANT -> {
                    // NOP
                }
                CartType.AIRPORT -> {
                    airportStorage.paymentType = OrderPaymentType.CARD
                    airportStorage.card = Card(card)
                }
                else -> {
                    // NOP
                }
            }
        }
    }

    /**
     * Called after the user picks a method. The choice is saved and the list re-rendered from the
     * cached state, with no new fetch.
     */
    fun updatePaymentTypeResult(paymentTypeResult: PaymentTypeResult) {
        this.paymentTypeResult = paymentTypeResult
        isPayWithNewCardBinding = false
        saveSelectedPaymentMethod(paymentTypeResult)

        orderState?.also { view.populateList(mapper.map(it, paymentTypeResult, mode)) }
    }

    /**
     * With nothing selected this opens the add-method flow instead. Without a loaded state the
     * chooser is not shown.
     */
    fun onSelectPaymentTypeButtonClicked() {
        val paymentTypeResult = paymentTypeResult ?: return onAddPaymentMethodClicked()

        orderState?.also { state ->
            val model = paymentTypeModelMapper.map(state, paymentTypeResult, cards, sbpAccounts, mode)

            router.showSelectPaymentType(model = model)
        }
    }

    /**
     * The amount shown in the bank picker uses the same total and format as the pay button.
     */
    private fun onSBPButtonClicked() {
        val members = refsStorage.nspkMembers
        val totalPrice = calculateTotalPrice(orderState)
        val amount = resourcesWrapper.getString(
            R.string.order_payment_button_amount,
            priceFormatter.format(totalPrice),
        )

        router.showSelectNSPKMember(SelectNspkMemberModel(members, amount, mode))
    }

    /**
     * Repeats the last SBP payment with the stored bank; does nothing if none was chosen.
     */
    fun repeatSBPPay() {
        nspkMember?.also { payBySBP(it) }
    }

    /**
     * Closes the bank picker before opening the type chooser.
     */
    fun reselectPaymentType() {
        router.dismissSelectNskpMemberBottomSheet()
        onSelectPaymentTypeButtonClicked()
    }

    /**
     * Returns silently when no bank is stored or the reply has no payment URL. Otherwise the
     * deeplink is built from the bank's web client URL and schema plus the payment URL, and a
     * missing bank name becomes an empty string.
     */
    private fun finishSPBPayment(order: OrderResponse) {
        val member = nspkMember ?: return

        val orderId = order.pk.toString()
        val paymentUrl = order.payment?.paymentUrl ?: return
        val deepLink = spbHelper.prepareNspkDeeplink(member.webClientUrl, member.schema, paymentUrl)

        ordersInteractor.updateOrders()

        router.finishSBPPayment(deepLink, member.name ?: "", orderId)
    }

    /**
     * The card is stored for any provider, but only GPB_ASYNC starts a payment with it.
     */
    fun onNewCardForPayWithBindingEventReceived(card: PaymentCard) {
        newCard = card

        val paymentProvider = orderState?.paymentOrderInfo?.paymentProvider
        when (paymentProvider) {
            PaymentProviderType.GPB_ASYNC -> gpbPayWithNewCardBinding()
            else -> {
            }
        }
    }

    /**
     * The payment is sent with no selection. Because newCard is set, payForOrder routes the reply
     * with its mdOrder into phase 2. An existing selection stays in paymentTypeResult, while the
     * list is drawn with none chosen.
     */
    private fun gpbPayWithNewCardBinding() {
        val paymentProvider = orderState?.paymentOrderInfo?.paymentProvider
        val orderDetail = orderState?.orderDetail

        if (paymentProvider == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.default_error_message_builder_default_message),
            )
            return
        }

        if (orderDetail == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.order_payment_empty_order_detail),
            )
            return
        }

        if (paymentTypeResult != null) {
            isPayWithNewCardBinding = true
            orderState?.also { view.populateList(mapper.map(it, null, mode)) }
        }

        val orderPaymentData = OrderPaymentData(
            orderDetail = orderDetail,
            paymentTypeResult = null,
            paymentProviderType = paymentProvider,
        )
        payForOrder(
            orderId = orderPaymentData.orderDetail.pk,
            request = interactor.createOrderPaymentRequest(orderPaymentData),
        )
    }

    /**
     * The SDK turns the mdOrder, the card fields and the public key from buildWrapper into a token
     * on the calling thread. A null token shows the card details error and sends nothing. On
     * success the phase-one order is kept in paidOrder for result 114 and the web view opens. A
     * 406 reply shows the card binding message.
     */
    @Suppress("NestedBlockDepth")
    internal fun payForOrderGpbPhase2(orderResponse: OrderResponse) {
        val newCard = newCard ?: return
        this.newCard = null
        val mdOrder = orderResponse.payment?.mdOrder ?: return
        val cardParams = CardParams(
            mdOrder,
            newCard.cardNumber,
            newCard.cvc,
            newCard.expirationDate,
            newCard.ownerName,
            buildWrapper.publicGpbKey,
        )
        val result = sdkCore.generateWithCard(cardParams)
        if (result.token == null) {
            softDialogErrorHandler.showError(
                resourcesWrapper.getString(R.string.error_message_card_details),
            )
            return
        }

        val token = result.token ?: ""
        val paymentRequest = GpbPayWithCardBindingRequest(
            cardHolderName = newCard.ownerName,
            token = token,
            uuid = mdOrder,
        )

        view.showProgress()

        coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                orderService.payForOrderGPBPhase2(
                    id = orderResponse.pk,
                    request = paymentRequest,
                )
            }.onSuccess {
                view.hideProgress()

                paidOrder = orderResponse

                onNewGpbCartResponseReceived(it)
            }.onFailure {
                if (it is CancellationException) throw it
                view.hideProgress()

                if (it is HttpException && it.code() == 406) {
                    softDialogErrorHandler.showError(
                        resourcesWrapper.getString(R.string.error_message_card_binding),
                    )
                } else {
                    softDialogErrorHandler.handleError(it)
                }
            }
        }
    }

    /**
     * The support and return URLs fall back to empty strings, while failUrl is passed through
     * unchanged.
     */
    private fun onNewGpbCartResponseReceived(response: NewGPBCardResponse) {
        val urls = AddCardUrls(
            url = response.supportUrl ?: "",
            returnUrl = response.returnUrl ?: "",
            failUrl = response.failUrl,
        )

        router.showCreateGpbGwCard(urls, GPB_ASYNC_PAYMENT_REQUEST_CODE)
    }

    /**
     * Cancel asks the gateway for the status and clears the order. OK waits one second before
     * finishing the order through paidOrder and then clears it. Other result codes are ignored.
     */
    private fun onGpbAsyncResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                paidOrder?.also {
                    checkPaymentStatus(it)
                    paidOrder = null
                }
            }
            Activity.RESULT_OK -> {
                paidOrder?.also { order ->
                    coroutineScope.launch(Dispatchers.Main) {
                        delay(1000)
                        paidOrder(order)
                        paidOrder = null
                    }
                }
            }
        }
    }

    /**
     * Needs the mdOrder of the order; without it nothing is checked. The returned status text is
     * shown in a dialog, and a blank status shows the generic payment error.
     */
    @Suppress("ExternalDependencyExceptionHandlerCheck")
    private fun checkPaymentStatus(orderResponse: OrderResponse) {
        val mdOrder = orderResponse.payment?.mdOrder ?: return
        val checkPaymentStatusRequest = CheckPaymentStatusRequest(mdOrder)

        coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                orderService.checkPaymentStatus(checkPaymentStatusRequest)
            }.onSuccess {
                val status = it.status

                if (status.isNullOrBlank()) {
                    softDialogErrorHandler.showError(
                        resourcesWrapper.getString(R.string.order_payment_pay_error_message),
                    )
                } else {
                    softDialogErrorHandler.showError(status)
                }
            }.onFailure {
                if (it is CancellationException) throw it
                softDialogErrorHandler.handleError(it)
            }
        }
    }

    /**
     * Only one poll ever starts: later calls are ignored while a job reference exists.
     */
    internal fun checkOrderPaymentStatus(order: OrderResponse) {
        if (checkOrderPaymentJob == null) {
            checkOrderPaymentJob = checkOrderPayment(order)
            checkOrderPaymentJob?.start()
        }
    }

    // Polls the order until it is paid, then opens the order details
    private fun checkOrderPayment(order: OrderResponse): Job = coroutineScope.launch(Dispatchers.IO) {
        // The isActive check lets onDestroy stop the loop. A failed fetch counts as not yet paid
        // and is retried after one second. The fetch runs on IO, and the UI calls switch back to
        // Main.
        while (isActive) {
            val details = runCatching { orderService.getOrderDetails(order.pk.toString()) }.getOrNull()

            if (details != null && details.isPaid == true) {
                withContext(Dispatchers.Main) {
                    trackOrderPaymentComplete(details)
                    ordersInteractor.updateOrders()
                    router.showOrderDetailsAfterCheckout(details)
                }
                break
            }

            delay(1000L)
        }
    }

    /**
     * If the selected SBP account no longer appears in sbpAccounts, the selection is cleared and
     * the cached state re-rendered, which computes a new default. Accounts are not fetched again
     * here.
     */
    fun checkSbpAccountInList() {
        val paymentType = paymentTypeResult

        if (paymentType is SBP) {
            val sbpAccountId = paymentType.data?.id

            if (sbpAccountId != null) {
                val accountFoundInList = sbpAccounts.firstOrNull { it.id == sbpAccountId }

                if (accountFoundInList == null) {
                    paymentTypeResult = null
                    orderState?.also { updateState(it, cards) }
                }
            }
        }
    }

    /**
     * Stops SBP polling when the presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkOrderPaymentJob?.cancel()
        timer?.cancel()
        coroutineScope.cancel()
    }

    /**
     * Missing URLs become empty strings. The order is kept so that result 115 can finish it.
     */
    private fun onSberAsyncOrderPaid(order: OrderResponse) {
        val paymentUrl = order.payment?.paymentUrl ?: ""
        val returnUrl = order.payment?.returnUrl ?: ""
        val failUrl = order.payment?.failUrl ?: ""

        val urls = AddCardUrls(
            url = paymentUrl,
            returnUrl = returnUrl,
            failUrl = failUrl,
        )

        paidOrder = order

        router.showSberAsyncPaymentWebView(
            urls,
            SBER_ASYNC_PAYMENT_REQUEST_CODE,
        )
    }

    /**
     * OK finishes the stored order and clears it. Cancel only checks the status with the gateway
     * and keeps the order. Code -2 reloads the order and finishes it only if it is marked paid.
     */
    private fun onSberAsyncResultReceived(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> paidOrder?.also { order ->
                coroutineScope.launch(Dispatchers.Main) { paidOrder(order); paidOrder = null }
            }
            Activity.RESULT_CANCELED -> paidOrder?.also { checkPaymentStatus(it) }
            // The web view asks to re-check the order state
            -2 ->
                paidOrder?.also { order ->
                    val pk = order.pk
                    // A failure of this fetch is shown in a dialog.
                    coroutineScope.launch(Dispatchers.Main) {
                        try {
                            view.showProgress()
                            val resp = orderService.getOrderDetails(pk.toString())
                            view.hideProgress()
                            if (resp.isPaid == true) {
                                paidOrder(resp)
                            }
                        } catch (t: Throwable) {
                            if (t is CancellationException) throw t
                            view.hideProgress()
                            softDialogErrorHandler.handleError(t)
                        }
                    }
                }
        }
    }

    /**
     * The first event is sent only when the delivery method and the selected type are known. Its
     * sum comes from calculateTotalPrice on orderState, and its order number from
     * orderPaymentData, which only the ConnPay async flow sets, else from orderState, or 0. The
     * second event always uses the reply's own order, with "none" when it has no number and a
     * category from its order type and the first item's special id.
     */
    private fun trackOrderPaymentComplete(order: OrderResponse) {
        val preOrder = createOrderStorage.isPreorder

        val deliveryType = orderState?.orderDetail?.deliveryInfo?.method?.name
        val orderPaymentType = paymentTypeResult?.orderPaymentType

        if (deliveryType != null &&
            orderPaymentType != null
        ) {
            val paymentSum = calculateTotalPrice()
            val orderNumber = orderPaymentData?.orderDetail?.orderNumber
                ?: orderState?.orderDetail?.orderNumber ?: 0L

            analytics.trackPaymentComplete(
                orderId = orderNumber,
                deliveryType = deliveryType,
                isPreorder = preOrder,
                paymentType = orderPaymentType,
                priceAfterDiscount = paymentSum,
            )
        }

        val orderCategory = analyticsItemCategoryStringBuilder.buildCategoryString(
            order.orderType,
            order.items.firstOrNull()?.specialId,
        )

        analytics.trackOrderPaymentComplete(
            order.orderNumber?.toString() ?: "none",
            order.amountWithDiscount ?: order.amount,
            order.deliveryPrice,
            order.options?.analyticsEstimatedDeliveryTime,
            order.deliveryInfo?.point?.toStringValue(),
            deliveryType,
            order.options?.loyaltyAmount,
            orderCategory,
            order.items,
            order.isAsap,
            order.options?.cartId,
            null,
        )
    }
}
