/*
 * Two bottom-sheet drag handles that share a 53 by 6 dp default size and the theme's drag-handle
 * color. CfmDragHandle hands these to Material3's BottomSheetDefaults.DragHandle, which adds its
 * own padding around the bar. CfmCustomDragHandle draws only a shaped Surface, so the caller
 * controls shape and spacing.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmDragHandle(modifier: Modifier = Modifier) {
    BottomSheetDefaults.DragHandle(
        modifier = modifier,
        width = 53.dp,
        height = 6.dp,
        color = AppTheme.colors.dragHandle
    )
}

/**
 * The JVM name lets Java callers (composable lambdas written out by hand) reach it.
 */
@Composable
@JvmName("CfmCustomDragHandle_lgZ2HuY")
fun CfmCustomDragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 53.dp,
    height: Dp = 6.dp,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = AppTheme.colors.dragHandle
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = color
    ) {
        // The empty Box gives the Surface its size, since the Surface wraps its content. Without
        // it the handle would measure zero and not show.
        Box(Modifier.size(width = width, height = height))
    }
}
