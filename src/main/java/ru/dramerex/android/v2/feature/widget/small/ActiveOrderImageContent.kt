/*
 * Shows the active order's image by forwarding the image, the order's dishCount and fontScale to
 * ActiveOrderImageItem.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrder

@Composable
internal fun ActiveOrderImageContent(
    image: String,
    order: AppWidgetActiveOrder,
    fontScale: Float,
) {
    ActiveOrderImageItem(
        imagePath = image,
        dishCount = order.dishCount,
        fontScale = fontScale,
    )
}
