/*
 * Row content that draws nothing; passing it leaves the slot blank.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val SwipeToRevealEmptyFourthActions: @Composable RowScope.() -> Unit = {

}
