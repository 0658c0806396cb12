/*
 * Shows a fixed one-line label for the repeat-order action in the small widget, in a fixed color
 * at medium weight. Its 11sp size is passed through nonScaledBy with the fontScale given at
 * construction, so callers must supply the current scale.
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

internal class SmallWidgetRepeatOrderViewTextContent(
    private val fontScale: Float
) {

    @Composable
    operator fun invoke() {
        Text(
            text = "Повторить заказ",
            style = TextStyle(
                color = ColorProvider(Color(0xFFFFFFFF)),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium
            ),
            maxLines = 1
        )
    }
}
