/*
 * Draws a fixed-size placeholder box with a centred spinner for chat media that is still loading,
 * with two sizes chosen by one flag.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
internal fun ChatLoadingItem(isLarge: Boolean) {
    // The flag picks between a 240 by 240 dp square with a 30 dp spinner and 4 dp stroke, and a
    // 100 by 40 dp strip with a 20 dp spinner and 2 dp stroke.
    val width = if (isLarge) Modifier.width(240.dp) else Modifier.width(100.dp)
    val height = if (isLarge) 240.dp else 40.dp
    val loaderDimension = if (isLarge) Modifier.size(30.dp) else Modifier.size(20.dp)
    val strokeWidth = if (isLarge) 4.dp else 2.dp
    // The column spans the full width, and End alignment pushes the box to the trailing side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppTheme.dimensions.paddingChat, top = 10.dp, end = AppTheme.dimensions.paddingChat, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // The height is chained onto the width modifier, so the box gets both fixed dimensions.
        Box(
            modifier = width.height(height), contentAlignment = Alignment.Center,
        ) {
            // No progress value is passed, so the spinner animates without end.
            CircularProgressIndicator(
                modifier = loaderDimension,
                color = AppTheme.colors.primary,
                strokeWidth = strokeWidth,
            )
        }
    }
}
