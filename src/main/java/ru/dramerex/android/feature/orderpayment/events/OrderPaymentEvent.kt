/*
 * Groups the payment flow's EventBus messages as nested types: objects signal a bare action, and
 * data classes carry the payment type result or the chosen NSPKMember to subscribers.
 */
package ru.dramerex.android.feature.orderpayment.events

import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.service.NSPKMember

sealed class OrderPaymentEvent {
    object ShowPaymentTypeBottomSheet
    data class UpdatePaymentTypeResult(val paymentTypeResult: PaymentTypeResult)
    object AddPaymentMethod

    data class PayBySBP(val member: NSPKMember)
    object RepeatSBPPayment
    object ReselectPaymentType
    object PayForOrder
    
}
