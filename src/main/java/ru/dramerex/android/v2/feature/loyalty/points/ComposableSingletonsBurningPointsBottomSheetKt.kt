/*
 * Stores a composable lambda that draws the custom drag handle with 10 dp top padding and zero
 * bottom padding.
 */
package ru.dramerex.android.v2.feature.loyalty.points

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.widgets.CfmCustomDragHandle

/**
 * An object, so the lambda is built once and the same instance is shared by every caller.
 */
object ComposableSingletonsBurningPointsBottomSheetKt {
    // Drag handle shown at the top of the burning points bottom sheet
    internal val `lambda$-463802663`: @Composable () -> Unit = {
        CfmCustomDragHandle(
            modifier = Modifier.padding(top = 10.dp, bottom = 0.dp),
        )
    }
}
