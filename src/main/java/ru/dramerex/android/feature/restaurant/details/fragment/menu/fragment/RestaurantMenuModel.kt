/*
 * Serializable data holding a restaurant id, an item-clickability flag and a mode that defaults to
 * Regular.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.fragment

import java.io.Serializable
import ru.dramerex.android.service.dto.DramerexMode

data class RestaurantMenuModel(
    val restaurantId: Int,
    val areItemsClickable: Boolean,
    val mode: DramerexMode = DramerexMode.Regular
) : Serializable
