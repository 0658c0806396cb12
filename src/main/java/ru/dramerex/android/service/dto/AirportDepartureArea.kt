/*
 * Pairs each airport departure area with string and drawable resource ids used for its title and
 * icon.
 */
package ru.dramerex.android.service.dto

import ru.dramerex.android.R

enum class AirportDepartureArea(val titleRes: Int, val iconRes: Int) {
    INTERNATIONAL(R.string.item_airport_departure_area_international, R.drawable.ic_airport_international),
    RUSSIAN(R.string.item_airport_departure_area_russian, R.drawable.ic_airport_russian)
}
