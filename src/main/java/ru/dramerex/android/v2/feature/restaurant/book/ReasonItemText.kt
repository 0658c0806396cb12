/*
 * Shows a reservation reason's name as one Text line, using the theme's primary text colour and
 * subhead style.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.dramerex.android.service.dto.book.ReservationReason
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
private fun ReasonItemText(
    reason: ReservationReason,
) {
    // A null name is shown as empty text instead of failing.
    val text = reason.name.orEmpty()

    Text(
        text = text,
        color = AppTheme.colors.redesignPrimaryText,
        style = AppTheme.typography.suisseSubheadNormal,
    )
}
