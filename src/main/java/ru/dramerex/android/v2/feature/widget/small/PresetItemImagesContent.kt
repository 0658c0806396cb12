/*
 * Shows a preset's dish images through GlancePresetImage, shrinking the size of each image as the
 * list grows.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp

internal class PresetItemImagesContent(private val dishImages: List<String>) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C364@13206L267:SmallAppWidget.kt#c95xpn")

        // The body is skipped when the low two bits of changed equal 2 and the composer is
        // skipping. Because dishImages is a constructor val, new images need a new instance.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                833609808,
                changed,
                -1,
                "ru.dramerex.android.v2.feature.widget.small.PresetItem.<anonymous>.<anonymous>.<anonymous> (SmallAppWidget.kt:364)"
            )
        }

        GlancePresetImage(
            dishImages = dishImages,
            size = when (dishImages.size) {
                1 -> 30.dp
                2 -> 24.dp
                else -> 20.dp
            },
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
