/*
 * Serializable value pairing a cart type with an optional special id and the analytics section it
 * came from.
 */
package ru.dramerex.android.feature.redesign.cart.model

import java.io.Serializable

import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.storage.cart.CartType

data class CartTypeModel(
    val cartType: CartType,
    val specialId: Int? = null,
    val appSection: AppSection
) : Serializable
