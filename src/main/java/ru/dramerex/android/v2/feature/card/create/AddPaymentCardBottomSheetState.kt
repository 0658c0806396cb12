/*
 * Immutable UI state of the add-card bottom sheet; every field has a default, so the no-argument
 * constructor gives an idle, error-free, empty form.
 */
package ru.dramerex.android.v2.feature.card.create

import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.service.dto.DramerexMode

/**
 * Card fields start as empty strings rather than null, while uiEvent and cpPublicId stay null
 * until set; changes go through copy.
 */
data class AddPaymentCardBottomSheetState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val screenMode: DramerexMode = DramerexMode.Regular,
    val pendingCardNumber: String = "",
    val pendingExpirationDate: String = "",
    val pendingCVV: String = "",
    val pendingOwnerName: String = "",
    val provider: PaymentProviderType = PaymentProviderType.CLOUD_PAYMENTS,
    val payWithCardBinding: Boolean = false,
    val fromSelectPaymentTypeBottomSheet: Boolean = false,
    val uiEvent: AddPaymentCardBottomSheetUiEvent? = null,
    val cpPublicId: String? = null
)
