/*
 * Wraps a native map rotation event. The secondary constructor passes its arguments to the native
 * _constructor, and the pointer it returns goes to the primary constructor and the InputEvent
 * base. Getters read both values back through native calls.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.coordinates.Bearing

/**
 * Событие поворота карты.
 *
 * @property bearingDelta Угловой сдвиг.
 * @property rotationCenter Точка вращения карты.
 * Если задана, то вращение происходит вокруг неё. Если не задана, то вокруг центра камеры.
 */
class DirectMapRotationEvent(nativePtr: Long) : InputEvent(nativePtr) {
    val bearingDelta: Bearing
        get() = _bearingDelta()

    val rotationCenter: ScreenPoint?
        get() = _rotationCenter()

    /**
     * @param bearingDelta Угловой сдвиг.
     * @param timestamp Таймштамп действий пользователя.
     * @param rotationCenter Центр вращения
     */
    constructor(
        bearingDelta: Bearing,
        timestamp: Duration,
        rotationCenter: ScreenPoint? = null,
    ) : this(_constructor(bearingDelta, timestamp, rotationCenter))

    /**
     * _constructor has to be static because the secondary constructor calls it while delegating to
     * this(...), before any instance exists.
     */
    companion object {
        @Suppress("KotlinJniMissingFunction")
        @JvmStatic
        private external fun _constructor(
            bearingDelta: Bearing,
            timestamp: Duration,
            rotationCenter: ScreenPoint?,
        ): Long
    }

    private external fun _bearingDelta(): Bearing

    /**
     * A null result means no center was set, so rotation goes around the camera center.
     */
    private external fun _rotationCenter(): ScreenPoint?
}
