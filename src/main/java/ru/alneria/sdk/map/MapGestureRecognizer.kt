/*
 * Kotlin face of a native gesture recognizer that is created for a given Map. Every property and
 * method forwards to native code through the object's native reference. Touch input goes in
 * through addTouchPoint and processTouchEvent. Recognized drags, taps and long touches come out as
 * channels.
 */
package ru.alneria.sdk.map

import kotlin.jvm.JvmStatic
import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenPoint

class MapGestureRecognizer internal constructor(nativeRef: Long) : NativeObject(nativeRef) {
    /**
     * Creates the native recognizer for the map and wraps the reference it returns.
     */
    constructor(map: Map) : this(_constructor(map))

    /**
     * Each read calls into native code again; the channel is not cached on the Kotlin side.
     */
    val dragBegin: Channel<DragBeginData>
        get() = _dragBegin()

    val dragEnd: Channel<Unit>
        get() = _dragEnd()

    val dragMove: Channel<ScreenPoint>
        get() = _dragMove()

    val gestureManager: GestureManager
        get() = _gestureManager()

    val longTouch: Channel<ScreenPoint>
        get() = _longTouch()

    val tap: Channel<ScreenPoint>
        get() = _tap()

    external fun addTouchPoint(id: Int, state: TouchPointState, x: Float, y: Float)

    external fun cancel()

    external fun onDevicePpiChanged(devicePpi: DevicePpi)

    external fun processTouchEvent(timestamp: Long): Boolean

    private external fun _dragBegin(): Channel<DragBeginData>

    private external fun _dragEnd(): Channel<Unit>

    private external fun _dragMove(): Channel<ScreenPoint>

    private external fun _gestureManager(): GestureManager

    private external fun _longTouch(): Channel<ScreenPoint>

    private external fun _tap(): Channel<ScreenPoint>

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
