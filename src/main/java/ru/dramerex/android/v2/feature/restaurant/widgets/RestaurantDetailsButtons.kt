/*
 * The two outlined buttons under a restaurant's details: leave a review of the restaurant, and
 * build a route to it in a navigation app. Each only reports its tap.
 */
package ru.dramerex.android.v2.feature.restaurant.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton

@Composable
fun RestaurantReviewButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    CfmWidgetSecondaryButton(
        text = "Оставить отзыв",
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    )
}

@Composable
fun NavigateToRestaurantButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    CfmWidgetSecondaryButton(
        text = "Проложить маршрут",
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    )
}
