/*
 * A DeliveryTimeResult variant that also carries a name.
 */
package ru.dramerex.android.feature.delivery.time.broadcastreceiver

class ExactTime(
    day: String,
    date: String,
    time: String,
    isAsap: Boolean
) : DeliveryTimeResult(date, time, isAsap) {
    val name: String = day
}
