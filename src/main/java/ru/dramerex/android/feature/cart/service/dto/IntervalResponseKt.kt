/*
 * Derives a ClosestTime from the first day and that day's first slot.
 */
@file:JvmName("IntervalResponseKt")

package ru.dramerex.android.feature.cart.service.dto

import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ClosestTime

fun Collection<IntervalResponse>.provideClosestDate(): ClosestTime {
    // first() throws NoSuchElementException when the collection or that day's intervals list is
    // empty.
    val firstIntervalResponse = this.first()
    val firstCloserInterval = firstIntervalResponse.intervals.first()
    return ClosestTime(
        date = firstIntervalResponse.date,
        time = firstCloserInterval.actualData
    )
}
