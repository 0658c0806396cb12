/*
 * Backs a Compose screen that lists saved payment cards, deletes them after a confirmation step
 * and starts card binding for whichever payment provider the card list reports. All UI data lives
 * in one immutable state object held in Compose mutable state, and every handler replaces it with
 * a copy so the screen recomposes on each change. Loading the list in init fills in the cards, the
 * provider and the add-button visibility, and the add flow then branches on that stored provider.
 * Coroutine failures go to the shared error handler, which reports back through onError into the
 * same state, and activity results come back through the result callbacks, which reload cards or
 * query the payment status.
 */
package ru.dramerex.android.v2.feature.card.list

import android.app.Activity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.card.pick.mapper.CardType
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase
import ru.dramerex.android.feature.card.pick.usecase.RemoveCardUseCase
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.service.CheckPaymentStatusRequest
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.AddPaymentCardUrl
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.service.CardService
import ru.dramerex.android.v2.service.OrderService

class PaymentCardsScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val getCardsUseCase: GetCardsUseCase,
    private val removeCardUseCase: RemoveCardUseCase,
    private val createOrderStorage: CreateOrderStorage,
    private val cardService: CardService,
    private val publicIdExtractor: RestaurantPublicIdExtractor,
    private val orderService: OrderService,
    private val resourcesWrapper: ResourcesWrapper
) : ViewModel(), ErrorListener {

    /**
     * Holds only the GPB polling job so onCleared can cancel it; each GPB call to onNewCartCreated
     * overwrites it with a new job.
     */
    private var requestCardsJob: Job? = null

    /**
     * Replaced with copies rather than mutated, so Compose sees each change as a new value and
     * recomposes.
     */
    var state by mutableStateOf(PaymentCardsScreenState())

    init {
        // Registered before the first load so that errors from that load already reach onError.
        errorHandler.setErrorListener(this)
        updateCards()
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    private fun updateLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    fun updateCards() {
        // The loading flag is set inside runCatching and cleared after both outcomes, so a failed
        // fetch still ends the loading state.
        viewModelScope.launch {
            runCatching {
                updateLoading(true)
                getCardsUseCase.getCards()
            }.onSuccess { (cards, provider) ->
                val cardItems = cards.map {
                    // A missing card type falls back to CardType.OTHER and a null masked PAN
                    // becomes an empty string, so every card yields an item.
                    PaymentCardItemModel(
                        id = it.id,
                        type = it.cardType ?: CardType.OTHER,
                        number = it.maskedPan.orEmpty()
                    )
                }
                // isFirstStateLoaded is set only on success, so after a failed load it keeps whatever
                // value it had.
                state = state.copy(
                    cards = cards,
                    cardItems = cardItems,
                    isFirstStateLoaded = true,
                    provider = provider,
                    isAddButtonVisible = getAddButtonVisibility(provider),
                )
            }.onFailure(errorHandler::handleError)
            updateLoading(false)
        }
    }

    /**
     * Example: a null provider gives false, CONNPAY_ASYNC_2 gives false, and SBER_ASYNC gives
     * true.
     */
    fun getAddButtonVisibility(provider: PaymentProviderType?) =
        provider != null && provider != PaymentProviderType.CONNPAY_ASYNC_2

    fun onDeleteCardClicked(cardId: Int?) {
        // Only records the card id and shows the dialog; nothing is removed until
        // onDeleteCardConfirmed runs.
        state = state.copy(isCardDeleteDialogVisible = true, cardIdToBeDeleted = cardId)
    }

    fun onDeleteCardAlertDismissed() {
        state = state.copy(isCardDeleteDialogVisible = false, cardIdToBeDeleted = null)
    }

    fun onDeleteCardConfirmed() {
        // The id is captured here because onDeleteCardAlertDismissed below clears
        // cardIdToBeDeleted before the request is sent; a null id does nothing.
        state.cardIdToBeDeleted?.let {
            viewModelScope.launch {
                runCatching {
                    updateLoading(true)
                    onDeleteCardAlertDismissed()
                    // The use case takes the id as a string, so 42 is sent as "42".
                    removeCardUseCase.removeCard(it.toString())
                }.onSuccess { _ ->
                    removeCardFromLists(it)
                    checkSavedCards(it)
                }.onFailure(errorHandler::handleError)
                updateLoading(false)
            }
        }
    }

    private fun checkSavedCards(id: Int) {
        val card = createOrderStorage.card
        // Clears the stored card only when its id matches the removed id; with no stored card, or
        // one without data or id, nothing changes.
        card?.data?.id?.let { cardId ->
            if (cardId == id) {
                createOrderStorage.card = null
            }
        }
    }

    private fun removeCardFromLists(cardId: Int) {
        // Both lists are copied so the new state gets fresh list instances; removeAll drops every
        // entry with that id, duplicates included.
        val cards = state.cards.toMutableList()
        cards.removeAll { it.id == cardId }
        val cardItems = state.cardItems.toMutableList()
        cardItems.removeAll { it.id == cardId }
        state = state.copy(cards = cards, cardItems = cardItems)
    }

    /**
     * Async providers fetch binding URLs and pass them to the caller's callbacks, and a failure
     * goes to the error handler and skips the callback; every other provider opens the in-app
     * bottom sheet with a model built for that provider.
     */
    fun onAddCardButtonClicked(
        onUrlsReceived: (AddCardUrls) -> Unit,
        onSberPaymentUrlReceived: (AddPaymentCardUrl) -> Unit
    ) {
        viewModelScope.launch {
            state = state.copy(orderUUID = null)
            updateLoading(true)
            when (state.provider) {
                PaymentProviderType.CONNPAY_ASYNC -> {
                    val urls = runCatching { getConnPayAsyncGwAddCardUrls() }
                        .onFailure(errorHandler::handleError)
                        .getOrNull()
                    urls?.let(onUrlsReceived)
                }
                PaymentProviderType.CONNPAY_ASYNC_2 -> {
                    val urls = runCatching { getConnPayAsync2GwAddCardUrls() }
                        .onFailure(errorHandler::handleError)
                        .getOrNull()
                    urls?.let(onUrlsReceived)
                }
                PaymentProviderType.SBER_ASYNC -> {
                    val url = runCatching { getSberAsyncAddCardUrls() }
                        .onFailure(errorHandler::handleError)
                        .getOrNull()
                    url?.let {
                        // The order UUID is stored before the callback so that checkPaymentStatus
                        // has it when the Sber flow returns cancelled.
                        state = state.copy(orderUUID = it.orderUUID)
                        onSberPaymentUrlReceived(it)
                    }
                }
                else -> {
                    state = state.copy(
                        isAddPaymentCardBottomSheetVisible = true,
                        createCardModel = buildCreateCardModel()
                    )
                }
            }
            updateLoading(false)
        }
    }

    fun onAddPaymentCardBottomSheetDismissed() {
        // Resets the model to defaults so the next opening of the sheet starts from a fresh
        // CreateCardModel.
        state = state.copy(createCardModel = CreateCardModel(), isAddPaymentCardBottomSheetVisible = false)
    }

    /**
     * Example: CLOUD_PAYMENTS gets the restaurant public id from the extractor, GPB_ASYNC gets
     * only its provider set, and any other provider gets a default model.
     */
    fun buildCreateCardModel() = when (state.provider) {
        PaymentProviderType.CLOUD_PAYMENTS -> CreateCardModel(
            publicId = publicIdExtractor.extract()
        )
        PaymentProviderType.GPB_ASYNC -> CreateCardModel(
            provider = PaymentProviderType.GPB_ASYNC
        )
        else -> CreateCardModel()
    }

    fun onNewCartCreated() {
        // For GPB_ASYNC the list is polled for a change rather than reloaded once; all other
        // providers reload once.
        if (state.provider == PaymentProviderType.GPB_ASYNC) {
            requestCardsJob = requestGpbCards()
            requestCardsJob?.start()
        } else {
            updateCards()
        }
    }

    // Polls the card list until it changes or a request fails, up to five attempts one second apart.
    private fun requestGpbCards(): Job {
        return viewModelScope.launch {
            // Once the list differs or a fetch fails, this flag makes the remaining iterations of
            // repeat skip their body.
            var isRequesting = true
            repeat(5) {
                if (isRequesting) {
                    updateLoading(true)
                    runCatching { getCardsUseCase.getCards() }
                        .onSuccess { (cards, _) ->
                            if (cards != state.cards) {
                                isRequesting = false
                                val cardItems = cards.map {
                                    PaymentCardItemModel(
                                        id = it.id,
                                        type = it.cardType ?: CardType.OTHER,
                                        number = it.maskedPan.orEmpty()
                                    )
                                }
                                state = state.copy(cards = cards, cardItems = cardItems)
                                updateLoading(false)
                            }
                        }
                        .onFailure {
                            isRequesting = false
                            updateLoading(false)
                        }

                    if (isRequesting) {
                        delay(1000L)
                    }
                }
            }
            // Clears loading when every attempt passed without a change, since the success branch
            // clears it only on a change.
            updateLoading(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a GPB poll that is still running when the ViewModel is cleared.
        requestCardsJob?.cancel()
    }

    suspend fun getConnPayAsyncGwAddCardUrls(): AddCardUrls = cardService.getConnPayAsyncAddCardUrls()

    suspend fun getConnPayAsync2GwAddCardUrls(): AddCardUrls = cardService.getConnPayAsync2AddCardUrls()

    suspend fun getSberAsyncAddCardUrls(): AddPaymentCardUrl = cardService.getSberAsyncAddCartUrl()

    fun onConnPayAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            // Any other result code is ignored.
            Activity.RESULT_OK -> updateCards()
        }
    }

    fun onSberAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> updateCards()
            // A cancelled Sber flow queries the payment status of the stored order instead of
            // reloading the cards.
            Activity.RESULT_CANCELED -> checkPaymentStatus()
        }
    }

    private fun checkPaymentStatus() {
        // Without an order UUID from the Sber add flow there is nothing to check.
        state.orderUUID ?: return
        val request = CheckPaymentStatusRequest(state.orderUUID!!)
        viewModelScope.launch {
            runCatching { orderService.checkPaymentStatus(request) }
                .onSuccess { data ->
                    val status = data.status
                    // Both outcomes surface through the error dialog: a null or blank status shows
                    // the generic card-binding message, and otherwise the server's status text is
                    // shown.
                    if (status.isNullOrBlank()) {
                        onError(resourcesWrapper.getString(R.string.error_message_card_binding))
                    } else {
                        onError(status)
                    }
                }
                .onFailure(errorHandler::handleError)
        }
    }
}
