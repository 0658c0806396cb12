/*
 * Bundles a restaurant with the map marker options and camera position used to show it on the map.
 */
package ru.dramerex.android.feature.restaurant.map.model

import ru.dramerex.android.service.dto.Restaurant
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MarkerOptions

data class RestaurantMarkerModel(
        val markerOptions: MarkerOptions,
        val cameraPosition: CameraPosition,
        val restaurant: Restaurant
)
