/*
 * Composable row content with an empty body, rendering no actions at all.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val SwipeToRevealEmptyThirdActions: @Composable RowScope.() -> Unit = {

}
