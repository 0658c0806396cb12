// Stand-in for the zoombox library's gesture condition (not served): transform only while two or more fingers touch.
package nl.birdly.zoombox.gesture.condition

class OnDoubleTouchCondition {
    operator fun invoke(pressedPointers: Int): Boolean = pressedPointers >= 2
}
