/*
 * Renders a menu section title as one full-width line of primary-colored text in the theme's title
 * style enlarged to 18sp, cutting long names with an ellipsis.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun MenuTitleItem(modifier: Modifier = Modifier, name: String) {
    // fillMaxWidth is chained after the caller's modifier, so the box always spans the available
    // width whatever the caller passes.
    Box(modifier = modifier.fillMaxWidth()) {
        // One line with ellipsis keeps every title row the same height, whatever the name length.
        Text(
            text = name,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title.copy(fontSize = 18.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
