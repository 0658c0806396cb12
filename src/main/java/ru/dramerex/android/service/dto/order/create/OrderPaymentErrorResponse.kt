/*
 * Gson model for an order payment error body, holding the gateway description, or null when it is
 * absent.
 */
package ru.dramerex.android.service.dto.order.create

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderPaymentErrorResponse(
    @Expose
    @SerializedName("payment_error_description")
    val paymentGatewayExtendedError: String? = null
)
