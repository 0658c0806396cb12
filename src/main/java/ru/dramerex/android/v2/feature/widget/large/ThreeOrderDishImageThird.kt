/*
 * Draws the third dish of a list, shifted right by two thirds of dishSize.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import ru.dramerex.android.v2.feature.widget.small.GlanceSingleDishImage

@Composable
internal fun ThreeOrderDishImageThird(
    dishImages: List<String>,
    dishSize: Float,
) {
    // With fewer than three images nothing renders, and a dishSize of 30 gives a 20 dp start
    // padding.
    dishImages.getOrNull(2)?.let { dish ->
        GlanceSingleDishImage(
            modifier = GlanceModifier.padding(start = (dishSize * 2.0f / 3.0f).dp),
            imagePath = dish,
            size = dishSize.dp,
        )
    }
}
