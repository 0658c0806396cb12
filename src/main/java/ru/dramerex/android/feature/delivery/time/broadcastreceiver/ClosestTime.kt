/*
 * The DeliveryTimeResult of the closest-time (as soon as possible) choice: the first day's first
 * slot.
 */
package ru.dramerex.android.feature.delivery.time.broadcastreceiver

class ClosestTime(
    date: String,
    time: String
) : DeliveryTimeResult(date, time, true)
