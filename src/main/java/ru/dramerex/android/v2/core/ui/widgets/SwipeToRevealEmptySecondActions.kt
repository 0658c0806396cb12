/*
 * Empty RowScope content; a slot given this shows nothing when revealed.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val SwipeToRevealEmptySecondActions: @Composable RowScope.() -> Unit = {

}
