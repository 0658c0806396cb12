/*
 * Wraps a native map scaling-begin event. The public constructor creates the native event from a
 * direction, and direction is read back from native code on each access.
 */
package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic

/**
 * Событие начала масштабирования карты.
 */
class MapScalingBeginEvent internal constructor(nativeRef: Long) : Event(nativeRef) {
    constructor(direction: MapScalingDirection) : this(_constructor(direction))

    val direction: MapScalingDirection
        get() = _direction()

    private external fun _direction(): MapScalingDirection

    companion object {
        @JvmStatic
        private external fun _constructor(direction: MapScalingDirection): Long
    }
}
