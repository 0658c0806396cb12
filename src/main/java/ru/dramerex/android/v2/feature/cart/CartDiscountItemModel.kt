package ru.dramerex.android.v2.feature.cart

/**
 * UI модель для скидки в корзине
 * 
 * @param title Название или описание скидки
 * @param value Форматированное значение скидки
 * @param iconRes ID иконки (опционально, может быть null)
 * @param promoCode Промокод (опционально)
 */
data class CartDiscountItemModel(
    val title: String,
    val value: String,
    val iconRes: Int?,
    val promoCode: String? = null
)
