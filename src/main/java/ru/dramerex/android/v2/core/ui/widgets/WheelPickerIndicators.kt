/*
 * Supplies draw callbacks that decorate a wheel picker's selection slot. Each callback takes the
 * content draw scope and the picker state and paints at the vertical center of the bounds, using
 * state.itemHeight. It then calls drawContent last, so the items render on top of the decoration.
 * none draws only the content, while window and bars return closures that capture their color and
 * either a shape or a thickness.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object WheelPickerIndicators {

    val none: (ContentDrawScope, WheelPickerState) -> Unit = { scope, _ ->
        scope.drawContent()
    }

    // Fills a shape of one item's height behind the vertically centered item.
    fun window(
        color: Color = Color(0x14747480),
        shape: Shape = RoundedCornerShape(8.dp),
    ): (ContentDrawScope, WheelPickerState) -> Unit {
        // The outline is built at the origin, full width and one item high, and the path is then
        // shifted down. With a height of 300 and an itemHeight of 60, the offset is 120, so the
        // shape spans 120 to 180.
        return { scope, state ->
            val outline =
                shape.createOutline(
                    Size(scope.size.width, state.itemHeight),
                    scope.layoutDirection,
                    Density(scope.density, scope.fontScale)
                )
            val path = Path().apply { addOutline(outline) }
            val offset = scope.size.height / 2 - state.itemHeight / 2
            path.translate(Offset(0f, offset))
            scope.drawPath(path, color)
            scope.drawContent()
        }
    }

    // Draws horizontal lines at the top and bottom edges of the centered item.
    fun bars(
        color: Color = Color(0x14747480),
        thickness: Dp = 2.dp,
    ): (ContentDrawScope, WheelPickerState) -> Unit {
        return { scope, state ->
            val top = scope.size.height / 2 - state.itemHeight / 2
            val bottom = scope.size.height / 2 + state.itemHeight / 2
            scope.drawLine(
                color = color,
                start = Offset(0f, top),
                end = Offset(scope.size.width, top),
                strokeWidth = with(scope) { thickness.toPx() },
                cap = StrokeCap.Round
            )
            scope.drawLine(
                color = color,
                start = Offset(0f, bottom),
                end = Offset(scope.size.width, bottom),
                strokeWidth = with(scope) { thickness.toPx() },
                cap = StrokeCap.Round
            )
            scope.drawContent()
        }
    }
}
