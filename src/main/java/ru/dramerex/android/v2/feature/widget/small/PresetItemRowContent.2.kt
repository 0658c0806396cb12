/*
 * Lays out one preset as two siblings inside the caller's Row: an image slot on the left and a
 * text column on the right. Because PresetItemRowContent extends RowScope, it adds no Row of its
 * own and must be called from within a Row's content. The name and delivery text take their sizes
 * from fixed sp values passed with the caller's fontScale through nonScaledBy.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetPreset

@Composable
internal fun RowScope.PresetItemRowContent(
    dishImages: List<String>,
    preset: AppWidgetPreset,
    fontScale: Float,
    showDeliveryInfo: Boolean,
) {
    // The fixed 35 dp width keeps the text column at the same offset whatever PresetDishImages
    // draws, and full height lets the images centre vertically within the row.
    Box(
        modifier = GlanceModifier
            .width(35.dp)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        PresetDishImages(dishImages = dishImages)
    }

    Column(modifier = GlanceModifier.padding(start = 6.dp)) {
        // Held to one line so a long preset name cannot push the delivery row down or grow the
        // row.
        Text(
            text = preset.presetName,
            maxLines = 1,
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = nonScaledBy(11.sp, fontScale),
                fontWeight = FontWeight.Medium,
            ),
        )
        // Delivery row is shown only when requested and the preset has a delivery name
        if (showDeliveryInfo && preset.deliveryName.isNotEmpty()) {
            Row(
                modifier = GlanceModifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PresetDeliveryRow(
                    preset = preset,
                    fontScale = fontScale,
                )
            }
        }
    }
}
