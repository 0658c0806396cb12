/*
 * Picks the dish image layout from the size of the image list.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ru.dramerex.android.v2.feature.widget.small.GlanceSingleDishImage

internal class GreenChannelOrderImagesContent(private val dishImages: List<String>, private val dishSize: Dp) {
    @Composable
    operator fun invoke() {
        // One image goes to GlanceSingleDishImage and two go to TwoOrderDishImages. Every other
        // count, zero or five alike, falls through to ThreeOrderDishImages.
        when (dishImages.size) {
            1 -> dishImages.firstOrNull()?.let { GlanceSingleDishImage(imagePath = it, size = dishSize) }
            2 -> TwoOrderDishImages(dishImages = dishImages, dishSize = dishSize)
            else -> ThreeOrderDishImages(dishImages = dishImages, dishSize = dishSize)
        }
    }
}
