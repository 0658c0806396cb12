/*
 * Lays out menu items across a Glance row, one CommonViewItem per item, with equally weighted
 * spacers between them. invoke must run inside a Row so that the scope's defaultWeight applies.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import ru.dramerex.android.v2.feature.widget.AppWidgetMenuItem

internal class CommonViewRowContent(
    private val items: List<AppWidgetMenuItem>,
    private val images: Map<Int, String>,
    private val fontScale: Float
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // With fewer than five items, outer spacers keep the row centered
        if (items.size < 5) {
            Spacer(with(scope) { GlanceModifier.defaultWeight() })
        }
        items.forEachIndexed { idx, item ->
            val image = images[item.id] ?: ""
            CommonViewItem(
                item = item,
                imagePath = image,
                fontScale = fontScale
            )
            // Spacers go only between items. For three items, two inner spacers plus the two outer
            // ones give four equal gaps.
            if (idx != items.size - 1) {
                Spacer(with(scope) { GlanceModifier.defaultWeight() })
            }
        }
        if (items.size < 5) {
            Spacer(with(scope) { GlanceModifier.defaultWeight() })
        }
    }
}
