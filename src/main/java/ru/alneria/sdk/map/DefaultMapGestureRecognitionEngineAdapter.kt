/*
 * Feeds Android MotionEvents into a MapGestureRecognizer and relays the recognizer's tap,
 * long-touch and drag signals to a single TouchEventsObserver. For each event, touch points for
 * every pointer are added before processTouchEvent runs with the event time. A drag flag, set by
 * the dragBegin handler and cleared by dragEnd, lets resetRecognitionState cancel only a drag in
 * progress. close unsubscribes all signals before closing the recognizer.
 */
package ru.alneria.sdk.map

import android.view.MotionEvent

internal class DefaultMapGestureRecognitionEngineAdapter(private val recognizer: MapGestureRecognizer) : MapGestureRecognitionEngineAdapter() {
    private val connections = mutableListOf<AutoCloseable>()
    private var touchEventsObserver: TouchEventsObserver? = null
    private var processDragEvent = false

    override fun gestureManager(): GestureManager {
        return recognizer.gestureManager
    }

    override fun processMotionEvent(event: MotionEvent): Boolean {
        // A cancel event adds no touch points: the recognizer is cancelled and false is returned
        // at once.
        if (event.action == MotionEvent.ACTION_CANCEL) {
            recognizer.cancel()
            return false
        }
        // Every pointer is added, not only the one that changed, so each processTouchEvent call
        // sees the whole current set of touches.
        for (i in 0 until event.pointerCount) {
            recognizer.addTouchPoint(
                event.getPointerId(i),
                getTouchPointState(event, i),
                event.getX(i),
                event.getY(i)
            )
        }
        return recognizer.processTouchEvent(event.eventTime)
    }

    override fun resetRecognitionState() {
        // Only the dragBegin subscription sets this flag, so with no observer installed this
        // method never cancels anything.
        if (processDragEvent) {
            recognizer.cancel()
            processDragEvent = false
        }
    }

    override fun onDevicePpiChanged(devicePpi: DevicePpi) {
        recognizer.onDevicePpiChanged(devicePpi)
    }

    override fun close() {
        clearConnections()
        recognizer.close()
    }

    override fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        // Old subscriptions are closed first, so at most one observer is wired at a time, and
        // passing null only unsubscribes.
        clearConnections()
        if (touchEventsObserver != null) {
            connections.addAll(
                listOf(
                    recognizer.tap.connect(touchEventsObserver::onTap),
                    recognizer.longTouch.connect(touchEventsObserver::onLongTouch),
                    recognizer.dragBegin.connect {
                        processDragEvent = true
                        touchEventsObserver.onDragBegin(it)
                    },
                    recognizer.dragMove.connect(touchEventsObserver::onDragMove),
                    recognizer.dragEnd.connect {
                        processDragEvent = false
                        touchEventsObserver.onDragEnd()
                    }
                )
            )
        }
        this.touchEventsObserver = touchEventsObserver
    }

    private fun clearConnections() {
        connections.forEach { it.close() }
        connections.clear()
    }
}
