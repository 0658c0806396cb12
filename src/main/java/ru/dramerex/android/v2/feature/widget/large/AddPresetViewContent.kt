/*
 * Draws the prompt for an empty preset slot in the large widget: a tinted plus icon above a
 * centred caption, both in the primary text colour. The receiver is ColumnScope, so it must be
 * invoked inside a Glance Column, which stacks the two items vertically.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class AddPresetViewContent(private val fontScale: Float) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The icon has no content description, so the caption is the only readable content.
        Image(
            provider = ImageProvider(R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = GlanceModifier.size(28.dp),
            colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text)),
        )
        // The caption is a fixed string. A maxLines of Int.MAX_VALUE lets it wrap over as many
        // lines as the widget height allows, where the other labels are cut to one line.
        Text(
            text = "\u0421\u043e\u0431\u0435\u0440\u0438\u0442\u0435 \u043b\u044e\u0431\u0438\u043c\u044b\u0435 \u0431\u043b\u044e\u0434\u0430, \u0447\u0442\u043e\u0431\u044b \u0437\u0430\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c \u0438\u0445 \u0431\u044b\u0441\u0442\u0440\u0435\u0435",
            modifier = GlanceModifier
                .padding(top = 8.dp)
                .padding(horizontal = 4.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            maxLines = Int.MAX_VALUE,
        )
    }
}
