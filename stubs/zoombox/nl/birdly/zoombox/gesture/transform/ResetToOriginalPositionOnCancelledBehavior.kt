// Stand-in for the zoombox library's end-of-gesture behaviour (not served): back to scale 1 at the original position.
package nl.birdly.zoombox.gesture.transform

import nl.birdly.zoombox.MutableZoomState
import nl.birdly.zoombox.ZoomState

class ResetToOriginalPositionOnCancelledBehavior {
    fun onCancelled(zoomState: MutableZoomState) {
        zoomState.value = ZoomState()
    }
}
