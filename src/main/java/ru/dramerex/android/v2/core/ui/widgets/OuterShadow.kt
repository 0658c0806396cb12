/*
 * Describes a shadow drawn around a shape by its spread, color, outline and offset. The defaults
 * give a black, unshifted rectangle with zero spread.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

data class OuterShadow(
    val spread: Dp = 0.dp,
    val color: Color = Color.Black,
    val shape: Shape = RectangleShape,
    val offset: DpOffset = DpOffset.Zero,
)
