/*
 * Draws the header row of a preset item: an 8 dp icon chosen by preset.isDelivery, followed by the
 * preset's deliveryName on one line. The row scope is unused, and the preset and fontScale are
 * captured at construction.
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
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetPreset

internal class PresetItemRowContent(
    private val preset: AppWidgetPreset,
    private val fontScale: Float,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Delivery presets get the geo marker drawable and all others get the mini logo. Both are
        // tinted to the same primary text colour below, so only the shape differs.
        val provider = ImageProvider(
            if (preset.isDelivery) R.drawable.ic_geo_marker else R.drawable.ic_minilogo
        )
        val colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text))
        // ContentScale.Fit scales the drawable to fit inside the 8 dp square while keeping its
        // aspect ratio.
        Image(
            provider = provider,
            contentDescription = null,
            modifier = GlanceModifier.size(8.dp),
            contentScale = ContentScale.Fit,
            colorFilter = colorFilter,
        )

        // The 4 dp start padding separates the name from the icon, and maxLines = 1 keeps a long
        // name from wrapping. Unlike the Medium weight used elsewhere, this text is Normal weight,
        // with an 8 sp size passed through nonScaledBy with fontScale.
        Text(
            text = preset.deliveryName,
            modifier = GlanceModifier.padding(start = 4.dp),
            style = TextStyle(
                ColorProvider(R.color.widget_primary_text),
                8.sp.nonScaledBy(fontScale),
                FontWeight.Normal
            ),
            maxLines = 1,
        )
    }
}

/*
 * Lays out one preset as two siblings inside the caller's Row: an image slot on the left and a
 * text column on the right. Because PresetItemRowContent extends RowScope, it adds no Row of its
 * own and must be called from within a Row's content. The name and delivery text take their sizes
 * from fixed sp values passed with the caller's fontScale through nonScaledBy.
 */

@Composable
internal fun RowScope.PresetItemRowContent(
    dishImages: List<String>,
    preset: AppWidgetPreset,
    fontScale: Float,
    showDeliveryInfo: Boolean,
) {
    // The fixed 35 dp width keeps the text column at the same offset whatever
    // PresetItemImagesContent draws, and full height lets the images centre vertically within the
    // row.
    Box(
        modifier = GlanceModifier
            .width(35.dp)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        PresetItemImagesContent(dishImages = dishImages)()
    }

    Column(modifier = GlanceModifier.padding(start = 6.dp)) {
        // Held to one line so a long preset name cannot push the delivery row down or grow the
        // row.
        Text(
            text = preset.presetName,
            maxLines = 1,
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
            ),
        )
        // Delivery row is shown only when requested and the preset has a delivery name
        if (showDeliveryInfo && preset.deliveryName.isNotEmpty()) {
            Row(
                modifier = GlanceModifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PresetItemRowContent(
                    preset = preset,
                    fontScale = fontScale,
                )(this)
            }
        }
    }
}
