/*
 * Wraps a native map scaling event. The secondary constructor builds the native object through
 * _constructor and passes the returned pointer on to InputEvent. zoomDelta and scalingCenter are
 * then read back through native calls on every access.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.ScreenPoint

/**
 * Событие масштабирования карты.
 *
 * @property zoomDelta Значение зума.
 * @property scalingCenter Центр масштабирования. Если задан, то изменение зума происходит вокруг этой точки. Если не задан, то вокруг центра камеры.
 */
class DirectMapScalingEvent(nativePtr: Long) : InputEvent(nativePtr) {
    val zoomDelta: Float
        get() = _zoomDelta()

    val scalingCenter: ScreenPoint?
        get() = _scalingCenter()

    /**
     * @param zoomDelta Значение зума.
     * @param timestamp Таймштамп действий пользователя.
     * @param scalingCenter Центр масштабирования.
     */
    constructor(
        zoomDelta: Float,
        timestamp: Duration,
        scalingCenter: ScreenPoint? = null,
    ) : this(_constructor(zoomDelta, timestamp, scalingCenter))

    /**
     * Static, so it can be called during delegation to this(...), before the instance exists.
     */
    companion object {
        @Suppress("KotlinJniMissingFunction")
        @JvmStatic
        private external fun _constructor(
            zoomDelta: Float,
            timestamp: Duration,
            scalingCenter: ScreenPoint?,
        ): Long
    }

    private external fun _zoomDelta(): Float

    /**
     * Returns null when no scaling center was given, the constructor's default.
     */
    private external fun _scalingCenter(): ScreenPoint?
}
