/*
 * Builds a readable duration from a number of minutes. map splits the value into hours and
 * minutes, rounds the minutes according to the delivery type and joins the localized parts.
 * mapDeliveryInterval shows a ten-minute window that ends at the given value.
 */
package ru.dramerex.android.feature.order.create.mapper

import javax.inject.Inject
import kotlin.math.ceil

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.settings.SettingStorage

class DeliveryTimeTextMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val settingStorage: SettingStorage
) {

    fun map(minutes: Int, deliveryType: DeliveryType): String {
        val hours = minutes / 60
        // Delivery rounds the remaining minutes up to the next ten
        var minute = when (deliveryType) {
            // For delivery, 135 minutes gives 2 hours and a remainder of 15, which rounds up to
            // 20.
            DeliveryType.DELIVERY -> ceil((minutes % 60).toDouble() / 10).toInt() * 10
            DeliveryType.PICKUP -> minutes % 60
            else -> 0
        }
        var hoursSql = hours
        // Rounding can reach 60, as with a remainder of 55, so the minutes carry over into the
        // next hour.
        if (minute == 60) {
            minute = 0
            hoursSql++
        }
        val hoursString = getHours(hoursSql)
        val minutesString = getMinutes(minute)
        val finalDeliveryTimeString = StringBuilder()
        hoursString?.let { finalDeliveryTimeString.append(it) }
        minutesString?.let {
            // The space is added only when an hours part comes before it; if both parts are zero,
            // the result is an empty string.
            if (finalDeliveryTimeString.isNotBlank()) {
                finalDeliveryTimeString.append(' ')
            }
            finalDeliveryTimeString.append(it)
        }
        return finalDeliveryTimeString.toString()
    }

    private fun getMinutes(minute: Int): String? {
        return if (minute == 0) {
            null
        } else {
            resourcesWrapper.getString(R.string.minutes, minute.toString())
        }
    }

    private fun getHours(hoursSql: Int): String? {
        return if (hoursSql == 0) {
            null
        } else {
            // The plural resource chosen for the hour count serves as the format pattern that
            // receives that count.
            String.format(
                resourcesWrapper.getQuantityString(
                    R.plurals.hours,
                    hoursSql
                ),
                hoursSql
            )
        }
    }

    fun mapDeliveryInterval(minutes: Int): String {
        val muteTime = minutes - 10
        // For 40 the text shows 30 - 40; at 10 minutes or less only the single value is shown.
        return if (muteTime > 0) {
            resourcesWrapper.getString(R.string.minutes, "$muteTime - $minutes")
        } else {
            resourcesWrapper.getString(R.string.minutes, minutes.toString())
        }
    }
}
