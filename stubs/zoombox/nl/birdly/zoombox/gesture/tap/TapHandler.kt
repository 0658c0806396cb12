// Stand-in for the zoombox library's tap handler (not served): what a tap on the zoomable does (null: nothing).
package nl.birdly.zoombox.gesture.tap

import androidx.compose.ui.geometry.Offset

class TapHandler(val onTap: ((Offset) -> Unit)? = null)
