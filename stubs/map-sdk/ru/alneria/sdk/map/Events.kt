// Stand-in for the map SDK's input events and gesture engine seams (not served): the bases of the
// SDK's event classes, the touch point states its gesture recognizer takes, and the adapter a
// gesture engine sits behind.
package ru.alneria.sdk.map

import android.view.MotionEvent
import ru.alneria.sdk.NativeObject

open class Event(nativePtr: Long) : NativeObject(nativePtr)

open class InputEvent(nativePtr: Long) : NativeObject(nativePtr)

enum class TouchPointState {
    PRESSED,
    MOVED,
    RELEASED,
}

/** The state of pointer [index] of [event]: pressed or released when it is the one that changed. */
internal fun getTouchPointState(event: MotionEvent, index: Int): TouchPointState {
    val changed = index == event.actionIndex
    return when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> TouchPointState.PRESSED
        MotionEvent.ACTION_POINTER_DOWN -> if (changed) TouchPointState.PRESSED else TouchPointState.MOVED
        MotionEvent.ACTION_UP -> TouchPointState.RELEASED
        MotionEvent.ACTION_POINTER_UP -> if (changed) TouchPointState.RELEASED else TouchPointState.MOVED
        else -> TouchPointState.MOVED
    }
}

/**
 * What the map's gesture handling goes through. The base handles nothing: it has no gesture
 * manager, takes no motion event and keeps no observer.
 */
abstract class MapGestureRecognitionEngineAdapter : AutoCloseable {
    open fun gestureManager(): GestureManager? = null

    open fun processMotionEvent(event: MotionEvent): Boolean = false

    open fun resetRecognitionState() {}

    open fun onDevicePpiChanged(devicePpi: DevicePpi) {}

    open fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {}

    override fun close() {}
}

/** A gesture engine the app may supply instead of the SDK's own; nothing here calls into it. */
interface MapGestureRecognitionEngine

/** Applies input events to [map]. */
class MapEventProcessor(val map: Map)

/** Puts an app-supplied engine behind the adapter; it recognizes nothing itself. */
internal class CustomGestureRecognitionEngineAdapter(
    private val eventProcessor: MapEventProcessor,
    private val engine: MapGestureRecognitionEngine,
) : MapGestureRecognitionEngineAdapter()
