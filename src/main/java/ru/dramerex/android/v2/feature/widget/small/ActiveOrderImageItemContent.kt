/*
 * Draws the dish-count label inside an active-order image item as one line of text in the widget's
 * primary text colour, with 6 dp of horizontal padding. Its 8 sp size is adjusted by nonScaledBy
 * with fontScale. The count arrives already formatted as a String, so any prefix or number
 * formatting is the caller's job.
 */
package ru.dramerex.android.v2.feature.widget.small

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

internal class ActiveOrderImageItemContent(
    private val dishCount: String,
    private val fontScale: Float,
) {
    @Composable
    operator fun invoke() {
        val color = ColorProvider(R.color.widget_primary_text)
        Text(
            text = this.dishCount,
            modifier = GlanceModifier.padding(horizontal = 6.dp),
            style = TextStyle(color, 8.sp.nonScaledBy(this.fontScale), FontWeight.Medium),
            maxLines = 1,
        )
    }
}
