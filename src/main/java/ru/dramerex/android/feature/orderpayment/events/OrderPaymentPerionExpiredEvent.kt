/*
 * Carries an OrderData to subscribers as a single-field event.
 */
package ru.dramerex.android.feature.orderpayment.events

import ru.dramerex.android.feature.order.create.domain.OrderData

data class OrderPaymentPerionExpiredEvent(val order: OrderData)
