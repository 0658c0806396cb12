/*
 * Describes one restaurant row for display, storing ready-made text fields next to the Restaurant
 * object itself.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import ru.dramerex.android.service.dto.Restaurant

/**
 * restaurantId may be null though restaurant is required; distance and distanceStr have defaults,
 * so callers may omit them.
 */
data class RestaurantPickModel(
    val restaurantId: Int?,
    val restaurantName: String,
    val distance: Float? = null,
    val distanceStr: String = "",
    val address: String?,
    val photo: String?,
    val workTime: String?,
    val isClosed: Boolean,
    val closedReason: String?,
    val closedDate: String?,
    val closedDays: String?,
    val restaurant: Restaurant
)
