/*
 * Deeplink target naming a restaurant by slug rather than by id.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class RestaurantDetailsBySlugProcessor(
    val slug: String
) : DeeplinkProcessor()
