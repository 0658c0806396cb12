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

class CreateOrderViewModel @Inject constructor(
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

    // The initial state sets only restaurantPublicId from the extractor, and every other field
    // keeps its default until mountData runs.
    private val stateHolder = mutableStateOf(
        CreateOrderScreenState(
            restaurantPublicId = publicIdExtractor.extract()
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

    // shouldNotCallTheBell falls back to false when there is no profile or no defaults.
    // orderComment becomes an empty string when ordersInteractor has no created-order info for
    // this cart type, and otherwise restores the comment saved for that cart type.
    fun mountData(model: CreateOrderModel) {
        state = state.copy(
            cartType = model.cartType,
            currentLoyaltyAmount = model.loyaltyAmount,
            dramerexMode = model.cartType.toDramerexMode(),
            preCheck = model.preCheck,
            shouldNotCallTheBell = profileStorage.profile?.defaults?.leaveItAtTheDoor ?: false,
            orderComment = ordersInteractor.getCreatedOrderInfo(model.cartType)?.comment.orEmpty()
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

}
