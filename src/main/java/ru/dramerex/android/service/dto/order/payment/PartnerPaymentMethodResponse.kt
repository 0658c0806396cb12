/*
 * Gson model of two boolean flags that tell whether card-brand icons are shown for city and
 * airport orders.
 */
package ru.dramerex.android.service.dto.order.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PartnerPaymentMethodResponse(
    @Expose
    @SerializedName("show_mc_icon_for_city_order")
    val showMasterCardIcon: Boolean,
    @Expose
    @SerializedName("show_visa_icon_for_airport_order")
    val showVisaIcon: Boolean
)
