/*
 * Drives the bottom sheet that adds a payment card, holding all screen data in one Compose state
 * value that every method replaces with a modified copy. Typed card fields are checked, then
 * routed by provider: the GPB async path either hands the raw card on for a bound payment or binds
 * it via a prepared order, an SDK token and a server call. Any other provider sends a
 * CloudPayments cryptogram and may require 3-D Secure, whose result arrives through
 * ThreeDsListenerBus. Outcomes reach the UI as a single pending uiEvent, and errors arrive as a
 * message.
 */
package ru.dramerex.android.v2.feature.card.create

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.payrdr.mobile.payment.sdk.core.SDKCore
import net.payrdr.mobile.payment.sdk.core.model.CardParams
import retrofit2.HttpException
import ru.cloudpayments.sdk.card.Card
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.feature.card.create.event.CreateCardEvent
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.service.CheckPaymentStatusRequest
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.card.CardListResponse
import ru.dramerex.android.service.dto.card.CloudCardResponse
import ru.dramerex.android.service.dto.card.NewCardRequest
import ru.dramerex.android.service.dto.card.NewCardResponse
import ru.dramerex.android.service.dto.card.NewGPBCardRequest
import ru.dramerex.android.service.dto.card.NewGPBCardResponse
import ru.dramerex.android.service.dto.card.ThreeDSRequest
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.service.CardService
import ru.dramerex.android.v2.service.OrderService

/**
 * Errors from services go through errorHandler, which reports back to this class as an
 * ErrorListener, so every failure ends up in state.message.
 */
class AddPaymentCardBottomSheetViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val resourcesWrapper: ResourcesWrapper,
    private val cardService: CardService,
    private val buildWrapper: BuildWrapper,
    private val orderService: OrderService,
    @param:ApplicationContext private val context: Context,
) : ViewModel(), ErrorListener {

    /**
     * Set only in addGpbCard once the SDK has been called, and read by checkGpbPaymentStatus;
     * while null, a cancelled GPB flow triggers no status check.
     */
    private var orderUUID: String? = null
    /**
     * Built only on first use, so providers other than GPB never create the SDK.
     */
    private val sdkCore: SDKCore by lazy { SDKCore(context) }
    /**
     * Each change replaces the whole state with a copy, so Compose sees a new value and
     * recomposes.
     */
    var state: AddPaymentCardBottomSheetState by mutableStateOf(AddPaymentCardBottomSheetState())

    init {
        // Registers this view model as the listener, so handleError calls arrive in onError below.
        errorHandler.setErrorListener(this)

        // Listens for the view model's whole lifetime: a success submits md and paRes to the
        // server, and a failure shows its error text.
        viewModelScope.launch {
            ThreeDsListenerBus.events.collect { result ->
                when (result) {
                    is ThreeDsSuccess -> onAuthorizationCompleted(
                        md = result.md,
                        paRes = result.paRes
                    )
                    is ThreeDsFailure -> onAuthorizationFailed(error = result.error)
                }
            }
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    /**
     * Only one event is pending at a time; passing null clears it.
     */
    fun updateUiEvent(value: AddPaymentCardBottomSheetUiEvent?) {
        state = state.copy(uiEvent = value)
    }

    /**
     * A null model keeps the current provider but resets mode to Regular, flags to false and
     * cpPublicId to null. The typed card fields are cleared in every case.
     */
    fun mountData(model: CreateCardModel?) {
        state = state.copy(
            provider = model?.provider ?: state.provider,
            screenMode = model?.mode ?: DramerexMode.Regular,
            pendingCardNumber = "",
            pendingExpirationDate = "",
            pendingCVV = "",
            pendingOwnerName = "",
            payWithCardBinding = model?.payWithCardBinding ?: false,
            fromSelectPaymentTypeBottomSheet = model?.fromSelectPaymentTypeBottomSheet ?: false,
            cpPublicId = model?.publicId,
        )
    }

    fun onPendingCardNumberChanged(value: String) {
        state = state.copy(pendingCardNumber = value)
    }

    fun onPendingExpirationDateChanged(value: String) {
        state = state.copy(pendingExpirationDate = value)
    }

    fun onPendingCVVChanged(value: String) {
        state = state.copy(pendingCVV = value)
    }

    fun onPendingNameChanged(value: String) {
        state = state.copy(pendingOwnerName = value)
    }

    fun onAddButtonClicked() {
        // Values are read once here, so later edits to state do not change what is sent.
        val cardNumber = state.pendingCardNumber
        val expirationDate = state.pendingExpirationDate
        val cvv = state.pendingCVV
        val name = state.pendingOwnerName

        // Общие проверки для любого провайдера
        if (!Card.isValidNumber(state.pendingCardNumber)) {
            onError(resourcesWrapper.getString(R.string.new_card_error_invalid_card_number))
            return
        }
        if (!Card.isValidExpDate(state.pendingExpirationDate)) {
            onError(resourcesWrapper.getString(R.string.new_card_error_invalid_expiration_date))
            return
        }
        if (state.pendingOwnerName.isBlank()) {
            onError(resourcesWrapper.getString(R.string.new_card_error_name_is_blank))
            return
        }


        // GPB_ASYNC uses the GPB flow, and every other provider uses the CloudPayments cryptogram
        // path.
        when (state.provider) {
            PaymentProviderType.GPB_ASYNC -> {
                // The date is typed as four digits without a slash: "1226" becomes "12/26".
                val expiryMMYY =
                    "${expirationDate.substring(0, 2)}/${expirationDate.substring(2)}"
                // For a bound payment nothing is saved here. The card is broadcast as an app event
                // and also given to the UI.
                if (state.payWithCardBinding) {
                    val card = PaymentCard(
                        cardNumber = cardNumber,
                        expirationDate = expiryMMYY,
                        cvc = cvv,
                        ownerName = name
                    )
                    DramerexApplication.self.sendEvent(CreateCardEvent.NewCardForPayWithBinding(card))
                    updateUiEvent(
                        AddPaymentCardBottomSheetUiEvent.NewCardForPayWithBindingCreated(card)
                    )
                } else {
                    // Otherwise the card is bound in two server steps, with local tokenization
                    // between them.
                    createNewGpbCard(
                        pan = cardNumber,
                        expiryMMYY = expiryMMYY,
                        cvc = cvv,
                        ownerName = name,
                    )
                }
            }
            else -> {
                val cloudPaymentsPublicId = state.cpPublicId

                // The cryptogram needs the CloudPayments public id taken from the model, so
                // without it only a generic message is shown.
                if (cloudPaymentsPublicId != null) {
                    val cryptogram = Card.cardCryptogram(
                        cardNumber,
                        expirationDate,
                        cvv,
                        cloudPaymentsPublicId
                    )
                    // A null cryptogram is sent as an empty string, leaving rejection to the
                    // server.
                    createCloudCard(
                        ownerName = name,
                        cryptogram = cryptogram ?: ""
                    )
                } else {
                    onError("Произошла непредвиденная ошибка. Пожалуйста, попробуйте позже или обратитесь в поддержку.")
                }
            }

        }
    }

    /**
     * The finally block clears loading whether the request succeeds or throws.
     */
    private fun createCloudCard(ownerName: String, cryptogram: String) {
        viewModelScope.launch {
            try {
                updateLoading(true)
                val response =
                    cardService.addNewCloudCard(
                        request = NewCardRequest(
                            cryptogram = cryptogram,
                            cardHolderName = ownerName,
                        )
                    )
                onNewCloudCardResponse(response)
            } catch (e: Throwable) {
                errorHandler.handleError(e)
            } finally {
                updateLoading(false)
            }
        }
    }

    /**
     * The server replies with either a new-card result or the card list, and the list means the
     * card is already added.
     */
    private fun onNewCloudCardResponse(response: CloudCardResponse) {
        when (response) {
            is NewCardResponse -> {
                // 3-D Secure opens only when it is required and its data is present; otherwise the
                // card counts as added.
                if (response.threeDSRequired && response.threeDSData != null) {
                    updateUiEvent(
                        AddPaymentCardBottomSheetUiEvent.Open3DSActivity(
                            acsUrl = response.threeDSData.acsUrl,
                            transactionId = response.threeDSData.transactionId,
                            paReq = response.threeDSData.paReq,
                        )
                    )
                } else {
                    updateUiEvent(AddPaymentCardBottomSheetUiEvent.CardAdded)
                }
            }

            is CardListResponse -> {
                updateUiEvent(AddPaymentCardBottomSheetUiEvent.CardAdded)
            }
        }
    }

    // GPB

    private fun createNewGpbCard(
        pan: String,
        expiryMMYY: String,
        cvc: String,
        ownerName: String
    ) {
        // First step: the server prepares a binding order, whose uuid the SDK needs for tokenizing
        // the card.
        viewModelScope.launch {
            runCatching {
                updateLoading(true)
                cardService.prepareGpbCardBinding()
            }.onSuccess { orderPrepareResponse ->
                addGpbCard(orderPrepareResponse.uuid, pan, expiryMMYY, cvc, ownerName)
            }.onFailure { throwable ->
                updateLoading(false)
                errorHandler.handleError(throwable)
            }
        }
    }

    /**
     * Encrypts the card locally with the build's GPB public key, then sends only the token, the
     * order id and the owner name as alias.
     */
    private fun addGpbCard(
        orderUUID: String,
        pan: String,
        expiryMMYY: String,
        cvc: String,
        ownerName: String,
    ) {
        val cardParams = CardParams(
            orderUUID = orderUUID,
            pan = pan,
            cvc = cvc,
            expiryMMYY = expiryMMYY,
            cardHolderName = ownerName,
            publicKey = buildWrapper.publicGpbKey
        )

        val sdkResult = sdkCore.generateWithCard(cardParams)
        // Stored before the token check, so the order can be queried later even if this attempt
        // goes no further.
        this.orderUUID = orderUUID
        val cardToken = sdkResult.token
        // Without a token nothing is sent, so loading is cleared here and a card-details message
        // is shown.
        if (cardToken == null) {
            updateLoading(false)
            onError(resourcesWrapper.getString(R.string.error_message_card_details))
            return
        }
        val newCardRequest = NewGPBCardRequest(
            cardHolderName = ownerName,
            token = cardToken,
            uuid = orderUUID
        )
        // HTTP 406 is shown as a card-binding message, and other failures go through errorHandler.
        // Loading is cleared after either outcome.
        viewModelScope.launch {
            runCatching {
                cardService.addNewGpbCard(newCardRequest)
            }.onSuccess {
                onNewGpbCartResponseReceived(it)
            }.onFailure { throwable ->
                if (throwable is HttpException && throwable.code() == 406) {
                    onError(resourcesWrapper.getString(R.string.error_message_card_binding))
                } else {
                    errorHandler.handleError(throwable)
                }
            }
            updateLoading(false)
        }
    }

    /**
     * Missing support and return URLs become empty strings, while failUrl is passed on unchanged,
     * for the UI to open the GPB gateway.
     */
    private fun onNewGpbCartResponseReceived(response: NewGPBCardResponse) {
        val addCardUrls = AddCardUrls(
            url = response.supportUrl ?: "",
            returnUrl = response.returnUrl ?: "",
            failUrl = response.failUrl
        )
        updateUiEvent(AddPaymentCardBottomSheetUiEvent.CreateGpbGwCard(addCardUrls))
    }

    /**
     * Takes the result code of the gateway screen: OK means the card was added, CANCELED asks the
     * server for the order status, and any other code is ignored.
     */
    fun onGpbAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                updateUiEvent(AddPaymentCardBottomSheetUiEvent.CardAdded)
            }

            RESULT_CANCELED -> {
                checkGpbPaymentStatus()
            }

            else -> Unit
        }
    }

    private fun checkGpbPaymentStatus() {
        // With no stored order there is nothing to query, so the method returns silently.
        val orderUUID = orderUUID ?: return
        val request = CheckPaymentStatusRequest(mdOrder = orderUUID)
        viewModelScope.launch {
            runCatching {
                orderService.checkPaymentStatus(request)
            }.onSuccess {
                // Any status the server returns is shown as a message. A null or blank status
                // falls back to the card-binding message.
                if (it.status.isNullOrBlank()) {
                    onError(resourcesWrapper.getString(R.string.error_message_card_binding))
                } else {
                    onError(it.status)
                }
            }.onFailure {
                errorHandler.handleError(it)
            }
        }
    }

    // cp 3ds

    fun onAuthorizationCompleted(md: String, paRes: String) {
        viewModelScope.launch {
            try {
                updateLoading(true)
                val response = cardService.submit3DS(ThreeDSRequest(md, paRes))
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        updateUiEvent(AddPaymentCardBottomSheetUiEvent.CardAdded)
                    } else {
                        body.status?.let { onError(it) }
                    }
                } else {
                    response.errorBody()?.string()?.let { onError(it) }
                }
            } catch (e: Throwable) {
                errorHandler.handleError(e)
            } finally {
                // Runs after success, error and exception alike, so loading never stays on after a
                // 3-D Secure submission.
                updateLoading(false)
            }
        }
    }

    fun onAuthorizationFailed(error: String?) {
        // A null error shows nothing, so the sheet stays as it was.
        error?.let { onError(it) }
    }
}
