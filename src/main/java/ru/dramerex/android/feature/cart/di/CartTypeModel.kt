/*
 * Serializable cart type with an optional special id that defaults to null.
 */
package ru.dramerex.android.feature.cart.di

import java.io.Serializable

import ru.dramerex.android.core.storage.cart.CartType

data class CartTypeModel(
    val cartType: CartType,
    val specialId: Int? = null
) : Serializable
