/*
 * Turns a distance in metres into display text through formatted string resources. Null, infinite
 * or NaN distances give an empty string, distances under 1000 give whole metres, and larger ones
 * give kilometres with two decimals.
 */
package ru.dramerex.android.feature.restaurant.list.mapper

import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper

class RestaurantLocationMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {
    fun map(distance: Float?): String {
        return when {
            distance == null -> ""
            distance.isInfinite() -> ""
            distance.isNaN() -> ""
            // Metres are truncated, so 999.9 shows as 999.
            distance < 1_000 -> getMetersText(distance.toFloat())
            else -> getKmText(distance.toFloat())
        }
    }

    private fun getMetersText(distance: Float): String {
        return resourcesWrapper.getString(
            R.string.m_format,
            "${distance.toInt()}"
        )
    }

    private fun getKmText(distance: Float): String {
        // The quotient is rounded to two decimals. For example, 1234.5
        // divided by 1000.0 becomes 1.23.
        return resourcesWrapper.getString(
            R.string.km_format,
            BigDecimal(distance.toString()).divide(BigDecimal(1_000f.toString()), 2, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toString()
        )
    }
}
