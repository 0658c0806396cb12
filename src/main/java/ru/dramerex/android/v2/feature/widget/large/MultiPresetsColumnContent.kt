/*
 * Stacks presets vertically, giving each PresetItem an equal weighted share of the column height.
 * Each item gets the dish images found under its presetId, or an empty list if there are none. A
 * list with fewer than two presets ends with a NewPresetItem slot.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import ru.dramerex.android.v2.feature.widget.AppWidgetPreset

internal class MultiPresetsColumnContent(
    private val list: List<AppWidgetPreset>,
    private val fontScale: Float,
    private val imageMap: Map<Int, List<String>>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        list.forEachIndexed { idx, preset ->
            PresetItem(
                modifier = with(scope) { GlanceModifier.defaultWeight() },
                preset = preset,
                dishImages = imageMap[preset.presetId] ?: emptyList(),
                fontScale = fontScale
            )
            if (idx != list.size - 1) {
                Spacer(modifier = GlanceModifier.height(3.dp))
            }
        }
        // Fewer than two presets leave room for a "new preset" slot
        if (list.size < 2) {
            // The 3 dp gap goes only after an existing preset. One preset gives preset, gap, new
            // slot; an empty list gives the new slot alone.
            if (list.size == 1) {
                Spacer(modifier = GlanceModifier.height(3.dp))
            }
            NewPresetItem(with(scope) { GlanceModifier.defaultWeight() }, fontScale)
        }
    }
}
