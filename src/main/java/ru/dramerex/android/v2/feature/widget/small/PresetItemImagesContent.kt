/*
 * Shows a preset's dish images through GlancePresetImage, shrinking the size of each image as the
 * list grows.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal class PresetItemImagesContent(private val dishImages: List<String>) {

    @Composable
    operator fun invoke() {
        GlancePresetImage(
            dishImages = dishImages,
            size = when (dishImages.size) {
                1 -> 30.dp
                2 -> 24.dp
                else -> 20.dp
            },
        )
    }
}
