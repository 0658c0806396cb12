/*
 * Builds a channel that emits valueGetter() now and after each camera change matching byReason.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel

public fun <T> Camera.statefulChanges(byReason: CameraChangeReason, valueGetter: () -> T): Channel<T> {
    return CameraChangeStatefulChannel(this, byReason, valueGetter)
}
