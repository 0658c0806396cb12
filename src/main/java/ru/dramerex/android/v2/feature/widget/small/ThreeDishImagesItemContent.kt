/*
 * Draws the third entry of dishImages through GlanceSingleDishImage, offset from the start by a
 * third of dishSize, for example 12dp when dishSize is 36dp. A list with fewer than three entries
 * draws nothing.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding

internal class ThreeDishImagesItemContent(
    private val dishImages: List<String>,
    private val dishSize: Dp
) {

    @Composable
    operator fun invoke() {
        dishImages.getOrNull(2)?.let {
            GlanceSingleDishImage(
                imagePath = it,
                modifier = GlanceModifier
                    .padding(start = dishSize / 3),
                size = dishSize
            )
        }
    }
}
