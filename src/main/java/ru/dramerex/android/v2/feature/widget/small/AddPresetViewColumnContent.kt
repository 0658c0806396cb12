/*
 * Builds the prompt shown in a column when there are no presets: a 28 dp plus-circle icon tinted
 * with the primary text colour, followed by centred text inviting the user to collect favourite
 * dishes for faster ordering. The column scope passed in is unused. Only fontScale, fixed at
 * construction, changes the output, through the 11 sp caption size.
 */
package ru.dramerex.android.v2.feature.widget.small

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
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy

internal class AddPresetViewColumnContent(private val fontScale: Float) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The tint replaces the drawable's own colours with widget_primary_text, the same colour
        // the caption uses, so the two always match.
        Image(
            provider = ImageProvider(R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = GlanceModifier.size(28.dp),
            colorFilter = ColorFilter.tint(
                ColorProvider(R.color.widget_primary_text),
            ),
        )

        // The two padding calls stack into 8 dp above the text and 4 dp on each side. With
        // TextAlign.Center and no maxLines, the sentence wraps over as many centred lines as the
        // width needs.
        Text(
            text = "Соберите любимые блюда, чтобы заказывать их быстрее",
            modifier = GlanceModifier
                .padding(top = 8.dp)
                .padding(horizontal = 4.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
