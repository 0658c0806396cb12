/*
 * Immutable state of the payment-cards screen. It holds the loading and error status, the raw
 * cards beside their display items, the payment provider, and the flags for the delete dialog and
 * the add-payment bottom sheet.
 */
package ru.dramerex.android.v2.feature.card.list

import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.service.dto.CardResponse

/**
 * Defaults describe the screen before any load: nothing loading, no cards, add button hidden, no
 * dialog open and no card chosen for deletion.
 */
data class PaymentCardsScreenState(
    // Основные данные
    val error: String? = null,
    val isLoading: Boolean = false,
    val isFirstStateLoaded: Boolean = false,
    val cards: List<CardResponse> = emptyList(),
    val cardItems: List<PaymentCardItemModel> = emptyList(),
    val provider: PaymentProviderType? = null,
    val isAddButtonVisible: Boolean = false,

    // Удаление карты
    val isCardDeleteDialogVisible: Boolean = false,
    val cardIdToBeDeleted: Int? = null,

    // Добавление способа оплаты
    val isAddPaymentCardBottomSheetVisible: Boolean = false,
    val createCardModel: CreateCardModel = CreateCardModel(),

    val orderUUID: String? = null
)
