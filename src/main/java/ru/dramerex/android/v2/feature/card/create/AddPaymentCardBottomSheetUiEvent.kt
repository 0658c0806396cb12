/*
 * Closed set of events the add-card sheet reports, so a when over them needs no else branch.
 */
package ru.dramerex.android.v2.feature.card.create

import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.service.dto.AddCardUrls

sealed class AddPaymentCardBottomSheetUiEvent {
    /**
     * Carries the ACS URL, transaction id and PaReq needed to open a 3-D Secure page.
     */
    data class Open3DSActivity(val acsUrl: String, val transactionId: String, val paReq: String) : AddPaymentCardBottomSheetUiEvent()
    object CardAdded : AddPaymentCardBottomSheetUiEvent()
    data class NewCardForPayWithBindingCreated(val card: PaymentCard) : AddPaymentCardBottomSheetUiEvent()
    data class CreateGpbGwCard(val webUrls: AddCardUrls) : AddPaymentCardBottomSheetUiEvent()
}
