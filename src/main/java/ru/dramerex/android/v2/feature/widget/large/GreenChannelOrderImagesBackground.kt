/*
 * Draws an empty box filled with the widget_reverse_gradient_bg drawable, sized from the dish
 * image height it is given.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.height
import androidx.glance.layout.width
import ru.dramerex.android.R

internal class GreenChannelOrderImagesBackground(private val dishSize: Dp) {
    @Composable
    operator fun invoke() {
        // Height is dishSize plus 12dp, so a 60dp dish gives a 72dp strip. Width is fixed at 40dp,
        // and the box has no children.
        Box(
            modifier = GlanceModifier
                .height(dishSize + 12.dp)
                .width(40.dp)
                .background(ImageProvider(R.drawable.widget_reverse_gradient_bg)),
        ) {
        }
    }
}
