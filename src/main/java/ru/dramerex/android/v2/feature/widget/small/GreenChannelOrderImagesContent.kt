/*
 * Lays out up to three equal-size dish images that overlap, then a counter for the remaining
 * dishes when the list has more than three. Each slot's horizontal position comes only from a
 * start padding computed from size and measured from the same origin. The step between slots is
 * two thirds of size. Slots are emitted in list order, so each later image comes after the one it
 * overlaps.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding

// Each following item overlaps the previous one by a third of the image size.
internal class GreenChannelOrderImagesContent(
    private val images: List<String>,
    private val size: Dp,
    private val fontScale: Float,
) {
    /**
     * The list is read by index with getOrNull, so a short list just leaves out the later slots
     * and an empty list draws nothing.
     */
    @Composable
    operator fun invoke() {
        val orNull = this.images.getOrNull(0)
        if (orNull != null) {
            GlanceSingleDishImage(
                imagePath = orNull,
                size = this.size,
            )
        }
        val orNull2 = this.images.getOrNull(1)
        if (orNull2 != null) {
            // The start padding is size − size/3. With size 30 dp the second image starts at 20
            // dp, overlapping the first by 10 dp.
            GlanceSingleDishImage(
                GlanceModifier.padding(start = this.size - this.size * 1 / 3),
                orNull2,
                this.size,
            )
        }
        val orNull3 = this.images.getOrNull(2)
        if (orNull3 != null) {
            // This is twice the second slot's offset: with size 30 dp it is 60 − 20 = 40 dp.
            GlanceSingleDishImage(
                GlanceModifier.padding(start = this.size * 2 - this.size * 2 * 1 / 3),
                orNull3,
                this.size,
            )
        }
        // Only images beyond the third are counted, so five images draw three and pass 2. The
        // counter starts at 3·size − size, which is 60 dp for size 30 dp, overlapping the third
        // image (40–70 dp) by a third of size like the others.
        if (this.images.size > 3) {
            DishCountItem(
                GlanceModifier.padding(
                    start = this.size * 3 - this.size * 3 * 1 / 3,
                ),
                this.images.size - 3,
                this.size,
                this.fontScale,
            )
        }
    }
}
