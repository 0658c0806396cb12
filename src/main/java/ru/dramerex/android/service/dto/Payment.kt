/*
 * Payment record read from JSON by Gson: identifier, payment type and provider enums, integer
 * status codes, redirect URLs and 3-D Secure data. Every field is nullable, so any key absent from
 * the response becomes null and callers must check each one.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.service.dto.card.ThreeDSData

/**
 * Being Serializable, Java serialization of an instance also writes additionalData, so ThreeDSData
 * must be serializable at runtime.
 */
data class Payment(
    @Expose @SerializedName("pk") val pk: String?,
    @Expose @SerializedName("payment_type") val paymentType: OrderPaymentType?,
    @Expose @SerializedName("provider") val provider: PaymentProviderType?,
    @Expose @SerializedName("status") val status: Int?,
    @Expose @SerializedName("payment_url") val paymentUrl: String?,
    @Expose @SerializedName("return_url") val returnUrl: String?,
    @Expose @SerializedName("fail_url") val failUrl: String?,
    @Expose @SerializedName("additional_data") val additionalData: ThreeDSData?,
    @Expose @SerializedName("payed") val payed: Int?,
    @Expose @SerializedName("md_order") val mdOrder: String?,
    @Expose @SerializedName("payment_phase") val paymentPhase: Int?
) : Serializable
