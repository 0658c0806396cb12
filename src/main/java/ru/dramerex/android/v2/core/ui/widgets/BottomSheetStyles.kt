/*
 * Holds a bottom sheet's look and timing in one immutable value. By default the sheet has 20 dp
 * rounded top corners, a translucent black shadow over a transparent fill, and no padding, and
 * copy() can change single fields.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default maxWidth of Int.MAX_VALUE dp is far wider than any screen, so in practice it sets no
 * width limit.
 */
data class BottomSheetStyles(
  val transitionDuration : Int = 300,
  val scrimColor: Color = Color.Black.copy(alpha = 0.5F),
  val maxWidth: Dp = Int.MAX_VALUE.dp,
  val shadow: OuterShadow = OuterShadow(
    color = Color.Black.copy(alpha = 0.25F),
    shape = RoundedCornerShape(
      topStart = 20.dp,
      topEnd = 20.dp
    )
  ),
  val backgroundColor: Color = Color.Transparent,
  val backgroundShape: Shape = RoundedCornerShape(
    topStart = 20.dp,
    topEnd = 20.dp
  ),
  val contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    companion object {
        /**
         * Turns off the sheet's own shadow, fill, rounding and padding, so the content supplies
         * all of the sheet's visible styling.
         */
        val UserDefinedContent: BottomSheetStyles = BottomSheetStyles(
            maxWidth = Dp.Unspecified,
            shadow = OuterShadow(
                color = Color.Transparent
            ),
            backgroundColor = Color.Transparent,
            backgroundShape = RectangleShape,
            contentPadding = PaddingValues(0.dp)
        )
    }
}
