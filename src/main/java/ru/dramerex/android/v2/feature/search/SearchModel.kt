/*
 * Search launch argument holding the cart type, serializable for intent extras.
 */
package ru.dramerex.android.v2.feature.search

import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType

data class SearchModel(
    val cartType: CartType,
) : Serializable
