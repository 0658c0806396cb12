/*
 * Wrapper that nests a nullable PreCheckLoyaltyData under a second loyalty key, so the payment
 * info JSON reads loyalty inside loyalty.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.feature.cart.service.dto.PreCheckLoyaltyData

data class OrderPaymentLoyaltyData(
    @Expose
    @SerializedName("loyalty")
    val loyaltyData: PreCheckLoyaltyData?
) : Serializable
