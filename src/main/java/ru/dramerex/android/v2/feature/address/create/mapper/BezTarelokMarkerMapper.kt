/*
 * Builds 2GIS MarkerOptions from a Restaurant, using its coordinates, a fixed drawable icon loaded
 * through the controller's context, and a 12-logical-pixel label. The name appears only when
 * requested. The restaurant is stored as userData so that a tap handler can get it back from the
 * marker.
 */
package ru.dramerex.android.v2.feature.address.create.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.gis.GisController
import ru.dramerex.android.service.dto.Restaurant
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.TextStyle
import ru.alneria.sdk.map.imageFromResource

class BezTarelokMarkerMapper @Inject constructor(val gisController: GisController) {
    fun map(restaurant: Restaurant, showRestaurantName: Boolean): MarkerOptions {
        return MarkerOptions(
            position = GeoPointWithElevation(restaurant.lat, restaurant.lon),
            icon = imageFromResource(gisController.context, R.drawable.ic_bez_tarelok_rest_marker),
            text = if (showRestaurantName) restaurant.name else "",
            textStyle = TextStyle(fontSize = LogicalPixel(12f)),
            userData = restaurant
        )
    }
}
