// Stand-in for the zoombox library's transform gesture handler (not served): when to transform, and what to do when the gesture ends.
package nl.birdly.zoombox.gesture.transform

import nl.birdly.zoombox.gesture.condition.OnDoubleTouchCondition

class TransformGestureHandler(
    val onCancelledBehavior: ResetToOriginalPositionOnCancelledBehavior,
    val condition: OnDoubleTouchCondition,
)
