/*
 * Maps the JSON keys order_uuid and payment_url through Gson, and is not Serializable.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle either one being absent.
 */
data class AddPaymentCardUrl(@SerializedName("order_uuid")
                             @Expose
                             val orderUUID: String?,
                             @SerializedName("payment_url")
                             @Expose
                             val paymentUrl: String?)
