/*
 * Deletes a card by id through the CardService endpoint that matches the server's current payment
 * provider, which is looked up again on every call. The id is passed unchanged, and providers
 * without a branch fall back to CloudPayments removal.
 */
package ru.dramerex.android.feature.card.pick.usecase

import javax.inject.Inject
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.v2.service.CardService

/**
 * UseCase для удаления карты пользователя.
 *
 * Определяет текущий провайдер и вызывает соответствующий endpoint API.
 */
class RemoveCardUseCase @Inject constructor(
    private val cardService: CardService,
) {

    /**
     * Удаляет карту пользователя.
     *
     * @param id идентификатор карты
     */
    suspend fun removeCard(id: String) {

        // If this lookup fails, no removal request is sent.
        val provider = cardService
            .getPaymentProvider()
            .provider

        // Keep these branches aligned with GetCardsUseCase so a card is removed through the same
        // provider it was listed from.
        when (provider) {

            PaymentProviderType.CLOUD_PAYMENTS ->
                cardService.removeCloudPaymentsCard(id)

            PaymentProviderType.CONNPAY_ASYNC ->
                cardService.removeConnPayAsyncGatewayCard(id)

            PaymentProviderType.GPB_ASYNC ->
                cardService.removeGpbAsyncGatewayCard(id)

            PaymentProviderType.CONNPAY_ASYNC_2 ->
                cardService.removeConnPayAsync2GatewayCard(id)

            PaymentProviderType.SBER_ASYNC ->
                cardService.removeSberAsyncCard(id)

            else ->
                cardService.removeCloudPaymentsCard(id)
        }
    }
}
