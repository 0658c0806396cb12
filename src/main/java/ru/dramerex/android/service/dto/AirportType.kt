/*
 * Maps each airport to the string and drawable resource ids used for its title and icon.
 */
package ru.dramerex.android.service.dto

import ru.dramerex.android.R

enum class AirportType(val titleRes: Int, val iconRes: Int) {
    SHEREMETYEVO(R.string.item_airport_title_sheremetyevo, R.drawable.ic_sheremetyevo),
    DOMODEDOVO(R.string.item_airport_title_domodedovo, R.drawable.ic_domodedovo)
}
