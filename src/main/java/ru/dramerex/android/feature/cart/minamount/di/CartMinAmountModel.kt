/*
 * Serializable data passed to the sheet: markdown text, the cart type and an optional special-menu
 * id.
 */
package ru.dramerex.android.feature.cart.minamount.di

import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType

data class CartMinAmountModel(
    val text: String,
    val cartType: CartType,
    val specialId: Int?,
) : Serializable
