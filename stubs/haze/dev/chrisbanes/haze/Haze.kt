// Stand-in for the haze library (served only with another API): Modifier.haze draws the style's tint over the content; the blur (and noise) go only under haze children, and this app declares none.
package dev.chrisbanes.haze

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The state shared by a haze background and its children; the app only hands it around. */
@Stable
class HazeState

data class HazeStyle(
    val tint: Color,
    val blurRadius: Dp,
    val noiseFactor: Float,
    val fallbackTint: Color? = null,
)

fun Modifier.haze(state: HazeState, style: HazeStyle): Modifier = drawWithContent {
    drawContent()
    drawRect(style.tint)
}
