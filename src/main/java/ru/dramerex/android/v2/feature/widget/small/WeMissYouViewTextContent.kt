/*
 * Shows a fixed one-line label for ordering delivery in the small widget, in a fixed color at
 * medium weight. Its 11sp size is passed through nonScaledBy with the constructor's fontScale, and
 * the caller places it, since invoke takes no layout scope.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class WeMissYouViewTextContent(
    private val fontScale: Float
) {

    @Composable
    operator fun invoke() {
        Text(
            text = "Заказать доставку",
            style = TextStyle(
                color = ColorProvider(Color(0xFFFFFFFF)),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
    }
}
