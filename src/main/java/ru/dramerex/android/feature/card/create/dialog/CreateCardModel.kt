/*
 * Serializable card-adding settings, so they fit in a Bundle or Intent extra; defaults pick
 * CLOUD_PAYMENTS and DramerexMode.Regular, with both flags off and no publicId.
 */
package ru.dramerex.android.feature.card.create.dialog

import java.io.Serializable
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.service.dto.DramerexMode

data class CreateCardModel(
    val provider: PaymentProviderType = PaymentProviderType.CLOUD_PAYMENTS,
    val mode: DramerexMode = DramerexMode.Regular,
    val fromSelectPaymentTypeBottomSheet: Boolean = false,
    val payWithCardBinding: Boolean = false,
    val publicId: String? = null,
) : Serializable
