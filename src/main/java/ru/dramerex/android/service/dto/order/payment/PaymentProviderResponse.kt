/*
 * Gson model holding one payment provider, parsed from the "provider" field straight into the
 * domain PaymentProviderType.
 */
package ru.dramerex.android.service.dto.order.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.dramerex.android.feature.order.create.domain.PaymentProviderType

data class PaymentProviderResponse(
    @Expose
    @SerializedName("provider")
    val provider: PaymentProviderType
)
