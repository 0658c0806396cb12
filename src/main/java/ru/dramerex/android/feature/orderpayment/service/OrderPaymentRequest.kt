/*
 * Describes the JSON body of an order payment request. Gson maps each field to the snake_case key
 * in its SerializedName, and Expose marks it for output when Gson is set to honour that
 * annotation.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.dramerex.android.feature.googlepay.dto.GooglePayTokenDTO
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType

/**
 * Only the payment type, provider and card id must be given; the Google Pay token, binding flag
 * and email default to null, false and null.
 */
data class OrderPaymentRequest(
    @Expose
    @SerializedName("payment_type")
    val paymentType: OrderPaymentType,
    @Expose
    @SerializedName("payment_provider")
    val paymentProvider: PaymentProviderType,
    @Expose
    @SerializedName("card_id")
    val cardId: Int?,
    @Expose
    @SerializedName("google_pay_token")
    val googlePayToken: GooglePayTokenDTO? = null,
    @Expose
    @SerializedName("require_card_binding")
    val requireCardBinding: Boolean = false,
    @Expose
    @SerializedName("email")
    val email: String? = null
)
