/*
 * Wraps a native map-shift-begin event whose direction is read from native code on every access,
 * not stored in Kotlin.
 */
package ru.alneria.sdk.map

public class MapShiftBeginEvent internal constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * Creates an instance of the event
     * @param direction the direction of the map shift
     */
    public constructor(direction: MapShiftDirection) : this(_constructor(direction))

    /**
     * Direction in which the map shift began
     */
    public val direction: MapShiftDirection get() = _direction()

    private external fun _direction(): MapShiftDirection

    /**
     * The factory is static because it must produce the handle before the Event superclass is
     * constructed.
     */
    private companion object {
        @JvmStatic
        private external fun _constructor(direction: MapShiftDirection): Long
    }
}
