/*
 * Carries the arguments for opening one restaurant's details as a Parcelable, so they can travel
 * inside a Bundle.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType

/**
 * Only restaurantId is required; the nulls mean no preset delivery type, special category or dish
 * to scroll to.
 */
@Parcelize
data class RestaurantDetailsModel(
    val restaurantId: Int,
    val cartType: CartType = CartType.REGULAR,
    val deliveryType: DeliveryType? = null,
    val forceShowMenu: Boolean = false,
    val shouldShowPickupButton: Boolean = true,
    val specialMenuCategoryId: Int? = null,
    val dishSkuForScroll: Int? = null
) : Parcelable
