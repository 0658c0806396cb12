/*
 * Fills a column with a repeat order's dish images at full width, then an 8 dp gap. When the order
 * has a delivery name, a centred row built by RepeatOrderRowContent follows.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import ru.dramerex.android.v2.feature.widget.AppWidgetRepeatOrder

internal class RepeatOrderColumnContent(
    private val images: List<String>,
    private val order: AppWidgetRepeatOrder,
    private val fontScale: Float
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        GreenChannelOrderImages(
            modifier = GlanceModifier.fillMaxWidth(),
            dishImages = images
        )
        Spacer(modifier = GlanceModifier.height(8.dp))
        // An empty deliveryName skips the row entirely, leaving only the images and the spacer.
        if (order.deliveryName.isNotEmpty()) {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Row's own scope is passed in, so the icon and text are centred both
                // horizontally and vertically.
                RepeatOrderRowContent(
                    order = order,
                    fontScale = fontScale
                )(this)
            }
        }
    }
}
