/*
 * Carries the rejected address, the cart type and an optional category id; it is Serializable so
 * it fits into a fragment Bundle.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di

import ru.dramerex.android.core.storage.cart.CartType
import java.io.Serializable

data class DeliveryNotAvailableModel(
    val address: String,
    val cartType: CartType,
    val specialCategoryId: Int? = null
) : Serializable
