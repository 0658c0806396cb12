/*
 * Draws one line that labels a repeat order: a 10 dp icon tinted in the widget's primary text
 * colour, then the order's deliveryName in 9 sp text. It adds its children straight into the
 * RowScope it receives and ignores that scope, so alignment is left to the calling Row, which
 * RepeatOrderColumnContent centres.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetRepeatOrder

internal class RepeatOrderRowContent(
    private val order: AppWidgetRepeatOrder,
    private val fontScale: Float
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // A delivery order shows the geo marker icon, and any other order shows the mini logo.
        val image = if (order.isDelivery) {
            R.drawable.ic_geo_marker
        } else {
            R.drawable.ic_minilogo
        }
        Image(
            provider = ImageProvider(image),
            contentDescription = null,
            modifier = GlanceModifier.size(10.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text))
        )
        // The font size goes through nonScaledBy with the fontScale given at construction.
        // maxLines = 1 stops a long name from wrapping under the icon.
        Text(
            text = order.deliveryName,
            modifier = GlanceModifier.padding(start = 6.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 9.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Normal
            ),
            maxLines = 1
        )
    }
}
