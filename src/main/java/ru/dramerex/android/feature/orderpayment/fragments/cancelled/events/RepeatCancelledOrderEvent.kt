/*
 * Request to repeat a cancelled order, carrying its number as text and its cart type.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.events

import ru.dramerex.android.core.storage.cart.CartType

data class RepeatCancelledOrderEvent(
    val number: String,
    val cartType: CartType
)
