/*
 * Measures straight-line distance in metres to a given Location, starting from a restaurant's
 * coordinates or a raw latitude/longitude pair. It builds a temporary Location from those
 * coordinates and returns its distanceTo result.
 */
package ru.dramerex.android.feature.restaurant.list.mapper

import android.location.Location
import javax.inject.Inject
import ru.dramerex.android.service.dto.Restaurant

class RestaurantDistanceMapper @Inject constructor() {
    fun map(restaurant: Restaurant, location: Location): Float {
        val firstLocation = Location("123")
        firstLocation.longitude = restaurant.lon
        firstLocation.latitude = restaurant.lat

        return firstLocation.distanceTo(location)
    }

    fun map(lat: Double, lon: Double, location: Location): Float {
        val firstLocation = Location("123")
        firstLocation.longitude = lon
        firstLocation.latitude = lat

        return firstLocation.distanceTo(location)
    }
}
