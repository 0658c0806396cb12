package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model

import java.io.Serializable

import ru.dramerex.android.service.dto.DramerexMode

/**
 * Модель фрагмента [PaymentTypeBottomsheet]
 *
 * @property paymentTypeList - список методов оплаты
 * @property selectedPaymentType - выбранный метод оплаты
 * @property showAddCard - true - показывать добавление карты
 * @property isAddCardEnable - true - добавление карты доступно
 * @property mode - режим
 */
data class PaymentTypeModel(
    val paymentTypeList: List<PaymentTypeResult>,
    val selectedPaymentType: PaymentTypeResult?,
    val showAddCard: Boolean,
    val isAddCardEnable: Boolean,
    val mode: DramerexMode
) : Serializable
