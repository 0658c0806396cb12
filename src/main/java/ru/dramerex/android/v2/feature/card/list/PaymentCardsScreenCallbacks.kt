/*
 * Groups the screen's back and card-adding actions; every default is a no-op, so callers supply
 * only the handlers they need.
 */
package ru.dramerex.android.v2.feature.card.list

import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.AddPaymentCardUrl

data class PaymentCardsScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onCreateConnPayGwCardClicked: (AddCardUrls) -> Unit = {},
    val onCreateSberAsyncCardClicked: (AddPaymentCardUrl) -> Unit = {}
)
