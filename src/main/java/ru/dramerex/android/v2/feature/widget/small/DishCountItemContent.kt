/*
 * Renders an overflow counter as one line reading "+ " followed by count, so a count of 4 gives "+
 * 4". It uses redesign_primary_text rather than the widget_primary_text colour the other labels
 * here use. Its 12 sp size is passed through nonScaledBy with fontScale.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class DishCountItemContent(private val count: Int, private val fontScale: Float) {

    @Composable
    operator fun invoke() {
        // The count is formatted as it is: 0 shows "+ 0", and a negative value keeps its sign, for
        // example "+ -1".
        Text(
            text = "+ $count",
            style = TextStyle(
                color = ColorProvider(R.color.redesign_primary_text),
                fontSize = 12.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 1,
        )
    }
}
