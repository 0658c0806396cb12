// Stand-in for the zoombox library's zoom state (not served): scale and offset of the zoomed content.
package nl.birdly.zoombox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset

data class ZoomState(val scale: Float = 1f, val offset: Offset = Offset.Zero)

typealias MutableZoomState = MutableState<ZoomState>

@Composable
fun rememberMutableZoomState(): MutableZoomState = remember { mutableStateOf(ZoomState()) }
