/*
 * Draws one row of the small repeat-order widget: a small tinted icon chosen by the order type,
 * then the order's deliveryName on a single line. The caller builds it with an
 * AppWidgetRepeatOrder and a fontScale, then invokes it inside a Glance Row, because invoke is an
 * extension on RowScope.
 */
package ru.dramerex.android.v2.feature.widget.small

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

internal class SmallWidgetRepeatOrderViewRowContent(
    private val order: AppWidgetRepeatOrder,
    private val fontScale: Float
) {

    @Composable
    operator fun RowScope.invoke() {
        // Delivery orders get the geo marker drawable and every other order gets the mini logo, so
        // an icon is always drawn.
        val iconRes = if (order.isDelivery) {
            R.drawable.ic_geo_marker
        } else {
            R.drawable.ic_minilogo
        }
        // The icon is tinted with the same widget_primary_text resource as the text, so changing
        // that one resource recolors both.
        Image(
            provider = ImageProvider(iconRes),
            contentDescription = null,
            modifier = GlanceModifier.size(8.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text))
        )
        // The text starts 4dp after the 8dp icon. Its 8sp size is passed through nonScaledBy with
        // fontScale, and maxLines keeps a long name to one line.
        Text(
            text = order.deliveryName,
            modifier = GlanceModifier
                .padding(start = 4.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 8.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Normal
            ),
            maxLines = 1
        )
    }
}
