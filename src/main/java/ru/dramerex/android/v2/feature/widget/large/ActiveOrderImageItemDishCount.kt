/*
 * Renders an order's dish count as one line of medium-weight 11sp text in the widget's primary
 * text colour, with 8dp side padding; the count arrives already formatted as a string.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

/**
 * Called as a function: construct it with the count and the host's fontScale, then invoke it
 * inside a Glance composition.
 */
internal class ActiveOrderImageItemDishCount(private val dishCount: String, private val fontScale: Float) {
    @Composable
    operator fun invoke() {
        Text(
            text = dishCount,
            modifier = GlanceModifier.padding(horizontal = 8.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 1,
        )
    }
}
