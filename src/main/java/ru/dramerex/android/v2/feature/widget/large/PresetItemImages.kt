/*
 * Draws a preset's dish images through GlancePresetImage and shrinks their maximum size as the
 * count grows: 30 dp for one, 24 dp for two, and 20 dp otherwise, including zero.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.widget.small.GlancePresetImage

internal class PresetItemImages(private val dishImages: List<String>) {

    @Composable
    operator fun invoke() {
        val maxSize = when (dishImages.size) {
            1 -> 30.dp
            2 -> 24.dp
            else -> 20.dp
        }
        GlancePresetImage(
            dishImages = dishImages,
            size = maxSize
        )
    }
}
