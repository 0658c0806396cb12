/*
 * Gathers payment data for an order. It loads saved cards or SBP accounts for a provider, fetches
 * add-card URLs for each gateway, and assembles an OrderPaymentRequest from the chosen payment
 * type, the profile email and a card-binding flag.
 */
package ru.dramerex.android.feature.orderpayment.interactor

import javax.inject.Inject
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase
import ru.dramerex.android.feature.googlepay.dto.GooglePayTokenDTO
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentData
import ru.dramerex.android.feature.orderpayment.service.OrderPaymentRequest
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.v2.service.CardService

class OrderPaymentInteractor @Inject constructor(
    private val getCardsUseCase: GetCardsUseCase,
    private val profileStorage: ProfileStorage,
    private val cardService: CardService
) {
    suspend fun getCards(
        providerType: PaymentProviderType?,
    ): List<CardResponse> {
        // A failed load, cancellation included, reaches the caller, so an empty result means no
        // cards.
        return getCardsUseCase.getCards(providerType)
    }

    fun createOrderPaymentRequest(
        orderPaymentData: OrderPaymentData,
        googlePayTokenDTO: GooglePayTokenDTO? = null,
        requireCardBinding: Boolean? = null
    ): OrderPaymentRequest {
        val paymentTypeResult = orderPaymentData.paymentTypeResult
        // An SBP choice may carry linked data whose id is used like a card id. Any other result
        // type, or a null result, gives no id.
        val cardId =
            when (paymentTypeResult) {
                is Card -> paymentTypeResult.data.id
                is SBP -> paymentTypeResult.data?.id
                else -> null
            }
        // For example, SBP with data id 42 gives cardId 42 and type CARD. SBP with null data uses
        // the SBP result's own orderPaymentType, and a null result falls back to CARD.
        val paymentType = if (paymentTypeResult is SBP && cardId != null)
            OrderPaymentType.CARD
        else paymentTypeResult?.orderPaymentType ?: OrderPaymentType.CARD

        val profile = profileStorage.profile
        // The arguments are positional and must follow the constructor order. An explicit
        // requireCardBinding overrides the provider-based default, and a missing profile leaves
        // the email null.
        return OrderPaymentRequest(
            paymentType, orderPaymentData.paymentProviderType, cardId, googlePayTokenDTO,
            requireCardBinding ?: getRequireCardBinding(orderPaymentData),
            profile?.email
        )
    }

    private fun getRequireCardBinding(orderPaymentData: OrderPaymentData): Boolean {
        // Only GPB_ASYNC and CONNPAY_ASYNC_2 require binding, and every other provider gives
        // false.
        return when (orderPaymentData.paymentProviderType) {
            PaymentProviderType.GPB_ASYNC,
            PaymentProviderType.CONNPAY_ASYNC_2 -> true
            PaymentProviderType.CLOUD_PAYMENTS,
            PaymentProviderType.CONNPAY_ASYNC -> false
            else -> false
        }
    }

    suspend fun getPayGwAddCardUrls(): AddCardUrls {
        return cardService.getPayGatewayAddCardUrls()
    }

    suspend fun getConnPayAddCardUrls(): AddCardUrls {
        return cardService.getConnPayAddCardUrls()
    }

    suspend fun getConnPayAsyncAddCardUrls(): AddCardUrls {
        return cardService.getConnPayAsyncAddCardUrls()
    }

    suspend fun getConnPayAsync2AddCardUrls(): AddCardUrls {
        return cardService.getConnPayAsync2AddCardUrls()
    }

    /**
     * Only the two SBP async providers have account lookups; any other or null provider returns an
     * empty list without calling the card service.
     */
    suspend fun getSbpAccounts(providerType: PaymentProviderType?,): List<CardResponse> = when (providerType) {
        PaymentProviderType.GPB_SBP_ASYNC -> cardService.getGpbSbpAccounts()
        PaymentProviderType.SBER_SBP_ASYNC -> cardService.getSberSbpAccounts()
        else -> emptyList()
    }
}
