/*
 * Shows an optional dish bitmap as a 50×50dp image, scaled with Fit so its aspect ratio is kept
 * inside the square.
 */
package ru.dramerex.android.v2.feature.widget.large

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.height
import androidx.glance.layout.width

internal class CommonViewItemImage(private val bitmap: Bitmap?) {
    @Composable
    operator fun invoke() {
        // A null bitmap emits nothing at all, so the caller's layout gets no placeholder space.
        bitmap?.let {
            Image(
                provider = ImageProvider(bitmap),
                contentDescription = null,
                modifier = GlanceModifier
                    .width(50.dp)
                    .height(50.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
