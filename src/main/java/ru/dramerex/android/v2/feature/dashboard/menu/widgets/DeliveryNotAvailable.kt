/*
 * Renders a caller-supplied message as white text inside a full-width, rounded, slightly
 * transparent box; modifiers passed by the caller are applied before the layout modifiers added
 * here.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
internal fun DeliveryNotAvailable(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The order of the modifiers matters: the first padding comes before clip and background, so
    // it acts as an outer margin, while the final 10dp padding insets the text inside the coloured
    // area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 28.dp, end = 28.dp, bottom = 20.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.cartLeftDishesTooltipBg.copy(alpha = 0.9f))
            .padding(10.dp)
    ) {
        Text(
            text = text,
            color = AppTheme.colors.white,
            style = AppTheme.typography.simpleMedium,
        )
    }
}
