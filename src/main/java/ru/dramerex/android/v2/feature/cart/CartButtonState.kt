/*
 * Holds the cart button's enabled flag, action type, mode and label, with defaults for an active
 * create-order button with empty text.
 */
package ru.dramerex.android.v2.feature.cart

import ru.dramerex.android.service.dto.DramerexMode

data class CartButtonState(
    val isActive: Boolean = true,
    val cartButtonType: CartButtonType = CartButtonType.CreateOrder,
    val mode: DramerexMode = DramerexMode.Regular,
    val text: String = ""
)
