/*
 * Draws nothing; supplies an empty action set for a row slot.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val SwipeToRevealEmptyFirstActions: @Composable RowScope.() -> Unit = {

}
