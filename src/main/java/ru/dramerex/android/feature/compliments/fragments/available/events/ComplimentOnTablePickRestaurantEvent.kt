/*
 * Holds one restaurant id and is Serializable, so it can be passed through Java serialization.
 */
package ru.dramerex.android.feature.compliments.fragments.available.events

import java.io.Serializable

data class ComplimentOnTablePickRestaurantEvent(
    val restaurantId: Int
): Serializable
