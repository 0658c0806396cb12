/*
 * Gives composables one access point for theme values: colors follow the system dark-mode setting
 * on every read, while typography and dimensions come from the composition locals in scope.
 */
package ru.dramerex.android.v2.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    val colors: DesignColorPalette
        @Composable
        @ReadOnlyComposable get() = if (isSystemInDarkTheme()) {
            designColorPaletteDark()
        } else {
            designColorPaletteLight()
        }
    val typography: AppTypography
        @Composable
        @ReadOnlyComposable get() = LocalTypography.current
    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable get() = LocalDimensions.current
}
