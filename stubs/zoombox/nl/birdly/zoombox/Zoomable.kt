// Stand-in for the zoombox library's Modifier.zoomable (not served): pinch zoom and pan drawn with graphicsLayer, within the given scale range.
package nl.birdly.zoombox

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import nl.birdly.zoombox.gesture.tap.TapHandler
import nl.birdly.zoombox.gesture.transform.TransformGestureHandler

/**
 * Transforms only while the handler's condition holds for the pressed pointers (so other gestures,
 * e.g. a pager's swipe, keep the rest); when the gesture ends, the handler's behaviour runs.
 */
fun Modifier.zoomable(
    zoomState: MutableZoomState,
    zoomRange: ClosedFloatingPointRange<Float>,
    tapHandler: TapHandler = TapHandler(),
    transformGestureHandler: TransformGestureHandler,
): Modifier = this
    .pointerInput(zoomState, zoomRange, transformGestureHandler) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            var transformed = false
            do {
                val event = awaitPointerEvent()
                val pressed = event.changes.count { it.pressed }
                if (transformGestureHandler.condition(pressed)) {
                    val state = zoomState.value
                    val scale = (state.scale * event.calculateZoom()).coerceIn(zoomRange.start, zoomRange.endInclusive)
                    zoomState.value = ZoomState(scale, state.offset + event.calculatePan())
                    event.changes.forEach { it.consume() }
                    transformed = true
                }
            } while (event.changes.any { it.pressed })
            if (transformed) transformGestureHandler.onCancelledBehavior.onCancelled(zoomState)
        }
    }
    .then(tapHandler.onTap?.let { onTap -> Modifier.pointerInput(onTap) { detectTapGestures(onTap = onTap) } } ?: Modifier)
    .graphicsLayer {
        val state = zoomState.value
        scaleX = state.scale
        scaleY = state.scale
        translationX = state.offset.x
        translationY = state.offset.y
    }
