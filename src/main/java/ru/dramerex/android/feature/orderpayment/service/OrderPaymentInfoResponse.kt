/*
 * Gson-mapped response that describes how an order can be paid: two payment providers, the list of
 * available payment methods, optional loyalty data and a public id. Java serialization of it
 * succeeds only if every nested type is Serializable as well.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType

/**
 * Only paymentTypes is declared non-nullable; every other field may be null when the server omits
 * it.
 */
data class OrderPaymentInfoResponse(
    @Expose
    @SerializedName("payment_provider")
    val paymentProvider: PaymentProviderType?,
    @Expose
    @SerializedName("payment_provider_sbp")
    val paymentProviderSBP: PaymentProviderType?,
    @Expose
    @SerializedName("available_payment_methods")
    val paymentTypes: List<OrderPaymentType>,
    @Expose
    @SerializedName("loyalty")
    val loyalty: OrderPaymentLoyaltyData?,
    @Expose
    @SerializedName("public_id")
    val cpPublicId: String?
) : Serializable
