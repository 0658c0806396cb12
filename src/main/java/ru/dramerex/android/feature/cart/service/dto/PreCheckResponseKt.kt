/*
 * Finds a cart item's pre-check availability entry by id, returning the first match or null.
 */
@file:JvmName("PreCheckResponseKt")

package ru.dramerex.android.feature.cart.service.dto

import ru.dramerex.android.service.dto.CartItemResponse

fun PreCheckResponse.getAvailableItem(cartItem: CartItemResponse): AvailableItemResponse? =
    itemsAvailable.firstOrNull { it.id == cartItem.id }
