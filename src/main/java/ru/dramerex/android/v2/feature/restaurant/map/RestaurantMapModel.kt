/*
 * Parcelable bundle of settings passed to the restaurant map; every field has a default, so an
 * empty instance means regular cart, no filter and the pickup button shown.
 */
package ru.dramerex.android.v2.feature.restaurant.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType

@Parcelize
data class RestaurantMapModel(
    val cartType: CartType = CartType.REGULAR,
    val deliveryType: DeliveryType? = null,
    val filteredRestaurantIds: List<Int> = listOf(),
    val shouldShowPickupButton: Boolean = true,
    val specialMenuCategoryId: Int? = null,
    val dishSkuForScroll: Int? = null
) : Parcelable
