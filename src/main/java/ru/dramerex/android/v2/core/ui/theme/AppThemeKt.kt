/*
 * Declares theme composition locals and a wrapper that installs palette, typography and dimensions
 * for its content.
 */
@file:JvmName("AppThemeKt")

package ru.dramerex.android.v2.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static locals recompose the whole provided subtree when their value changes; the light palette
 * is the fallback when no provider sits above.
 */
val LocalColors = staticCompositionLocalOf { designColorPaletteLight() }
val LocalTypography = staticCompositionLocalOf { AppTypography(designColorPaletteLight()) }
val LocalDimensions = staticCompositionLocalOf { AppDimensions() }

@Composable
fun AppTheme(
    palette: DesignColorPalette = AppTheme.colors,
    dimensions: AppDimensions = AppTheme.dimensions,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalColors provides palette,
        LocalTypography provides remember(palette) { AppTypography(palette) },
        LocalDimensions provides dimensions
    ) {
        content()
    }
}
