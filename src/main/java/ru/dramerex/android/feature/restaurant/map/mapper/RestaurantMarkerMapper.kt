/*
 * Maps a restaurant to a marker model for the map. The model holds marker options at the
 * restaurant's coordinates with a selected or normal icon, a camera position centred on the
 * restaurant, and the restaurant itself. The restaurant is also stored as the marker's data, so a
 * marker object leads back to its restaurant. Coordinates pass through a LatLng before becoming
 * the SDK's GeoPoint for the camera.
 */
package ru.dramerex.android.feature.restaurant.map.mapper

import android.content.Context
import android.util.Size
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.gis.GisController
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.feature.restaurant.map.model.RestaurantMarkerModel
import ru.dramerex.android.service.dto.Restaurant
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromResource

class RestaurantMarkerMapper @Inject constructor(
    context: Context,
    val gisController: GisController,
    private val addressStorage: AddressStorage,
) {


    fun map(restaurant: Restaurant, selectedRestaurantId: Int?): RestaurantMarkerModel {
        val location = LatLng(restaurant.lat, restaurant.lon)



        return RestaurantMarkerModel(
            markerOptions = buildMarkerOptions(restaurant, selectedRestaurantId),
            cameraPosition = getCameraPosition(location),
            restaurant = restaurant
        )
    }

    /**
     * The zoom is always 11, whatever the selection.
     */
    private fun getCameraPosition(latLon: LatLng) = CameraPosition(
        GeoPoint(latLon.latitude, latLon.longitude),
        Zoom(11f)
    )


    /**
     * The icon is loaded through gisController's context at a fixed 101×105 size.
     */
    private fun buildMarkerOptions(restaurant: Restaurant, selectedRestaurantId: Int?) = MarkerOptions(
        GeoPointWithElevation(restaurant.lat, restaurant.lon),
        imageFromResource(
            gisController.context, getMarkerImage(restaurant, selectedRestaurantId), Size(101, 105)
        ),
        userData = restaurant
    )

    /**
     * The selected icon is used only when pk equals selectedRestaurantId.
     */
    private fun getMarkerImage(restaurant: Restaurant, selectedRestaurantId: Int?) =
        if (restaurant.pk == selectedRestaurantId) R.drawable.ic_restaurant_marker_selected
        else R.drawable.ic_restaurant_marker
}
