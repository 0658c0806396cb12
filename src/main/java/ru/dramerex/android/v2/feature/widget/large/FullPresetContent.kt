/*
 * Fills a Glance Column with a saved preset's card: the dish image group from GlancePresetImage at
 * 60dp, the preset name, an optional delivery line with an icon, then the description. Everything
 * is read from the AppWidgetPreset and the dish image list passed in, and every font size goes
 * through nonScaledBy with the same fontScale. Because invoke has a ColumnScope receiver, it only
 * works inside a Column.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetPreset
import ru.dramerex.android.v2.feature.widget.small.GlancePresetImage

internal class FullPresetContent(
    private val dishImages: List<String>,
    private val preset: AppWidgetPreset,
    private val fontScale: Float,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        GlancePresetImage(dishImages = dishImages, size = 60.dp)
        // The name and the description are each capped at one line.
        Text(
            text = preset.presetName,
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 1,
        )
        // An empty deliveryName drops the whole row, icon included, so the description moves up
        // directly under the name.
        if (preset.deliveryName.isNotEmpty()) {
            Row(modifier = GlanceModifier.padding(top = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                // isDelivery picks the 8dp icon: true shows ic_geo_marker and false shows
                // ic_minilogo. Both are tinted to the primary text colour.
                Image(
                    provider = ImageProvider(if (preset.isDelivery) R.drawable.ic_geo_marker else R.drawable.ic_minilogo),
                    contentDescription = null,
                    modifier = GlanceModifier.size(8.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text)),
                )
                Text(
                    text = preset.deliveryName,
                    modifier = GlanceModifier.padding(start = 4.dp),
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 8.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Normal,
                    ),
                    maxLines = 1,
                )
            }
        }
        // The description is always shown, in the secondary text colour, even when it is empty.
        Text(
            text = preset.description,
            modifier = GlanceModifier.padding(top = 2.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_secondary_text),
                fontSize = 8.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Normal,
            ),
            maxLines = 1,
        )
    }
}
