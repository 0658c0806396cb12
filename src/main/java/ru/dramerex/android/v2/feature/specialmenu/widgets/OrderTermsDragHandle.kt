/*
 * Draws the standard Material 3 bottom-sheet drag handle, tinted with the theme's secondary text
 * color at 40 percent opacity.
 */
package ru.dramerex.android.v2.feature.specialmenu.widgets

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
internal fun OrderTermsDragHandle() {
    BottomSheetDefaults.DragHandle(
        color = AppTheme.colors.redesignSecondaryText.copy(alpha = 0.4f),
    )
}
