/*
 * Draws the drag handle for the dish composition view by reusing the shared custom drag handle.
 */
package ru.dramerex.android.v2.feature.dish.details.composition

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.widgets.CfmCustomDragHandle

@Composable
fun DishCompositionDragHandle() {
    // Adds 10 dp above the handle and no space below it.
    CfmCustomDragHandle(
        modifier = Modifier.padding(top = 10.dp, bottom = 0.dp)
    )
}
