/*
 * Wraps a native map rotation-begin event. The public constructor creates the native event from a
 * direction, and direction is read back from native code on each access.
 */
package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic

/**
 * Событие начала вращения карты.
 */
class MapRotationBeginEvent internal constructor(nativeRef: Long) : Event(nativeRef) {
    constructor(direction: MapRotationDirection) : this(_constructor(direction))

    val direction: MapRotationDirection
        get() = _direction()

    private external fun _direction(): MapRotationDirection

    companion object {
        @JvmStatic
        private external fun _constructor(direction: MapRotationDirection): Long
    }
}
