package ru.dramerex.android.feature.card.create.event

import ru.dramerex.android.feature.card.create.dialog.PaymentCard

/**
 * События создания карты.
 */
sealed class CreateCardEvent {

    /**
     * Новая карта, которую нужно передать для оплаты с привязкой.
     */
    data class NewCardForPayWithBinding(
        val card: PaymentCard,
    ) : CreateCardEvent()

    /**
     * Создана новая карта.
     */
    object NewCardCreatedEvent : CreateCardEvent()
}
