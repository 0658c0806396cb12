/*
 * One payment card entry, with a nullable id, a card type and a number that defaults to empty.
 */
package ru.dramerex.android.v2.feature.card.list

import ru.dramerex.android.feature.card.pick.mapper.CardType

data class PaymentCardItemModel(
    val id: Int?,
    val type: CardType,
    val number: String = ""
)
