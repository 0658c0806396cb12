/*
 * Paints a full-width strip exactly as tall as the status bar's top inset, by default in the theme
 * background at half opacity.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The height follows the current status bar inset, so it collapses to zero where none is reported.
 * The caller's modifier comes first, ahead of the width, height and background.
 */
@Composable
fun StatusBarBg(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.background.copy(alpha = 0.5f)
) {
    // Фон под статус баром, высотой с его верхний отступ
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .background(color)
    )
}
