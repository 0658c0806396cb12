/*
 * Renders a single preset as a centred vertical stack: dish image, name, a delivery line with an
 * icon, and a description. All text uses the widget primary text colour, with sizes passed through
 * nonScaledBy together with fontScale. Unlike the row variant, the delivery line is always drawn,
 * even when deliveryName is empty, in which case only the icon shows.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetPreset

@Composable
internal fun SinglePresetContent(
    dishImages: List<String>,
    preset: AppWidgetPreset,
    fontScale: Float,
    modifier: GlanceModifier,
) {
    // The column builds its own modifier; the caller's modifier reaches only the description text
    // below, so size or padding set by the caller does not shape the stack as a whole.
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(top = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GlancePresetImage(dishImages = dishImages, size = 44.dp)
        // Up to two centred lines at a 14 sp base, larger than the 10 sp used for the delivery and
        // description lines.
        Text(
            text = preset.presetName,
            modifier = GlanceModifier.padding(top = 6.dp),
            maxLines = 2,
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 14.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
        )
        Row(
            modifier = GlanceModifier.padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon follows isDelivery, ic_geo_marker for delivery presets and ic_minilogo
            // otherwise, and is tinted with the primary text colour to match the name beside it.
            Image(
                provider = ImageProvider(
                    if (preset.isDelivery) R.drawable.ic_geo_marker else R.drawable.ic_minilogo,
                ),
                contentDescription = null,
                modifier = GlanceModifier
                    .size(8.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    ColorProvider(R.color.widget_primary_text),
                ),
            )
            Text(
                text = preset.deliveryName,
                modifier = GlanceModifier.padding(start = 4.dp),
                maxLines = 1,
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 10.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Normal,
                ),
            )
        }
        // One centred line, so a long description is cut off rather than making the widget taller.
        Text(
            text = preset.description,
            modifier = modifier.padding(top = 2.dp),
            maxLines = 1,
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 10.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
