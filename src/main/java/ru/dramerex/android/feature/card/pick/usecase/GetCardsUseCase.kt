/*
 * Chooses which CardService card-listing call to make from a PaymentProviderType, either fetched
 * from the server's current payment provider or passed in by the caller. The no-argument getCards
 * makes two requests in sequence, provider first and cards second, and returns both so callers
 * know which gateway the cards came from. Every provider without its own branch, including the two
 * SBP ones, falls back to the CloudPayments card list, while SBP accounts have their own lookup.
 */
package ru.dramerex.android.feature.card.pick.usecase

import javax.inject.Inject
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.v2.service.CardService

/**
 * UseCase для получения списка карт пользователя.
 *
 * На сервере доступно несколько платежных эндпоинтов,
 * UseCase выбирает нужный по платежному провайдеру.
 */
class GetCardsUseCase @Inject constructor(
    private val cardService: CardService,
) {

    /**
     * Получает список карт пользователя.
     *
     * Метод:
     * - определяет текущий платежный провайдер,
     * - вызывает соответствующий endpoint API.
     *
     * @return список карт пользователя и текущий провайдер
     */
    suspend fun getCards(): Pair<List<CardResponse>, PaymentProviderType> {

        // This lookup suspends on a network call; if it throws, no card request is made and the
        // exception reaches the caller.
        val type = cardService
            .getPaymentProvider()
            .provider

        // The same provider-to-endpoint mapping is repeated in getCards(provider) below, so a new
        // provider branch must be added to both.
        val cards = when (type) {

            PaymentProviderType.CLOUD_PAYMENTS ->
                cardService.getCloudPaymentsCards()

            PaymentProviderType.CONNPAY_ASYNC ->
                cardService.getConnPayAsyncCards()

            PaymentProviderType.GPB_ASYNC ->
                cardService.getGpbAsyncCards()

            PaymentProviderType.CONNPAY_ASYNC_2 ->
                cardService.getConnPayAsync2Cards()

            PaymentProviderType.SBER_ASYNC ->
                cardService.getSberAsyncCards()

            // Для прочих провайдеров запрашиваются карты CloudPayments.
            else ->
                cardService.getCloudPaymentsCards()
        }

        // The type returned is the one that picked the endpoint, so a SBER_SBP_ASYNC provider
        // comes back paired with CloudPayments cards through the else branch.
        return Pair(cards, type)
    }

    /**
     * Возвращает карты явно указанного провайдера, не запрашивая текущий провайдер.
     */
    suspend fun getCards(provider: PaymentProviderType?): List<CardResponse> = when (provider) {
        PaymentProviderType.CLOUD_PAYMENTS -> cardService.getCloudPaymentsCards()
        PaymentProviderType.CONNPAY_ASYNC -> cardService.getConnPayAsyncCards()
        PaymentProviderType.GPB_ASYNC -> cardService.getGpbAsyncCards()
        PaymentProviderType.CONNPAY_ASYNC_2 -> cardService.getConnPayAsync2Cards()
        PaymentProviderType.SBER_ASYNC -> cardService.getSberAsyncCards()
        else -> cardService.getCloudPaymentsCards()
    }

    /**
     * Возвращает список привязанных СБП-аккаунтов для провайдера.
     *
     * Список применим только для двух СБП-провайдеров: [PaymentProviderType.GPB_SBP_ASYNC]
     * и [PaymentProviderType.SBER_SBP_ASYNC]. Для остальных вернёт пустой список —
     * используйте [getCards].
     */
    suspend fun getSbpAccounts(provider: PaymentProviderType): List<CardResponse> = when (provider) {
        // A card provider such as GPB_ASYNC falls to the else branch here and gets an empty list,
        // not its cards.
        PaymentProviderType.GPB_SBP_ASYNC -> cardService.getGpbSbpAccounts()
        PaymentProviderType.SBER_SBP_ASYNC -> cardService.getSberSbpAccounts()
        else -> emptyList()
    }
}
