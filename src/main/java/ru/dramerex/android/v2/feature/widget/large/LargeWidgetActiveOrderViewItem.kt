/*
 * Adapts one active order to ActiveOrderImageItem, passing the given image, the order's dishCount
 * and fontScale. Nothing else from the order is used.
 */
package ru.dramerex.android.v2.feature.widget.large

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrder

internal class LargeWidgetActiveOrderViewItem(private val image: String, private val order: AppWidgetActiveOrder, private val fontScale: Float) {
    @Composable
    operator fun invoke() {
        ActiveOrderImageItem(imagePath = image, dishCount = order.dishCount, fontScale = fontScale)
    }
}
