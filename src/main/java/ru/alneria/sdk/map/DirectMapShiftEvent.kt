/*
 * Wraps a native map shift event that carries a screen shift and the dragged point. The secondary
 * constructor creates the native object through _constructor and hands its pointer to InputEvent.
 * Both getters call native code on each access. Unlike the rotation and scaling events,
 * shiftedPoint is required and has no default.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.ScreenShift

/**
 * Событие смещения карты.
 *
 * @property screenShift Смещение в системе координат экрана:
 * - x — смещение по оси X (по горизонтали) в пикселях;
 * - y — смещение по оси Y (по вертикали) в пикселях;
 * - z — изменение масштаба (плюс к масштабу, минус от масштаба).
 *
 * @property shiftedPoint Точка смещения. Камера смещается перетаскиванием этой точки на экране. Она является центром зуммирования если в [screenShift] .z != 0.
 */
class DirectMapShiftEvent(nativePtr: Long) : InputEvent(nativePtr) {
    val screenShift: ScreenShift
        get() = _screenShift()

    /**
     * Never null, unlike the optional centers of the rotation and scaling events.
     */
    val shiftedPoint: ScreenPoint
        get() = _shiftedPoint()

    /**
     * @param screenShift Смещение в пикселях.
     * @param shiftedPoint Точка смещения. Камера смещается перетаскиванием этой точки на экране. Она является центром зуммирования если в [screenShift] .z != 0.
     * @param timestamp Таймштамп действий пользователя.
     */
    constructor(
        screenShift: ScreenShift,
        shiftedPoint: ScreenPoint,
        timestamp: Duration,
    ) : this(_constructor(screenShift, shiftedPoint, timestamp))

    /**
     * The argument order matches the secondary constructor, with timestamp last, while the
     * rotation and scaling events take it second.
     */
    companion object {
        @Suppress("KotlinJniMissingFunction")
        @JvmStatic
        private external fun _constructor(
            screenShift: ScreenShift,
            shiftedPoint: ScreenPoint,
            timestamp: Duration,
        ): Long
    }

    private external fun _screenShift(): ScreenShift

    private external fun _shiftedPoint(): ScreenPoint
}
