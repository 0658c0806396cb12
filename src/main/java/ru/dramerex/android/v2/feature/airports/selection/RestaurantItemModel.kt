/*
 * Holds the display fields for a restaurant row in airport selection, together with the full
 * Restaurant object.
 */
package ru.dramerex.android.v2.feature.airports.selection

import ru.dramerex.android.service.dto.AirportDepartureArea
import ru.dramerex.android.service.dto.AirportType
import ru.dramerex.android.service.dto.Restaurant

data class RestaurantItemModel(
    val pk: Int?,
    val photo: String?,
    val name: String,
    val description: String,
    val airport: AirportType?,
    val departureArea: AirportDepartureArea?,
    var distance: Float? = null,
    val restaurant: Restaurant,
)
