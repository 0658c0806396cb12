/*
 * Picks the primary theme colour for a screen from the app mode.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun getPrimaryColorFromScreenMode(mode: DramerexMode?): Color {
    // BezTarelok gets its own primary colour, and every other mode uses the default primary.
    return when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> {
            AppTheme.colors.primary
        }
    }
}
