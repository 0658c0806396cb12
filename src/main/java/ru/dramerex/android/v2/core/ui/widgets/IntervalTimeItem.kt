/*
 * Draws one time-interval option as a full-width, start-aligned line of text. The caller's lazy
 * list supplies the interval and its selection flag for each row, and the LazyItemScope receiver
 * comes from that list.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ru.dramerex.android.feature.cart.service.dto.Interval
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Wheel row for a time interval; the selected row is drawn in the accent color.
internal val IntervalTimeItem: @Composable LazyItemScope.(Interval, Boolean) -> Unit = { interval, selected ->
  Text(
    interval.time,
    Modifier.fillMaxWidth(),
    textAlign = TextAlign.Start,
    style = AppTheme.typography.suisseBodyMedium.copy(fontSize = 17.sp.nonScaledSp, lineHeight = 23.sp.nonScaledSp),
    color = if (selected) {
      // Selection changes only the text color. Font, size, line height and alignment stay fixed,
      // so a row keeps its height as selection moves.
      AppTheme.colors.primaryButton
    } else {
      // Every unselected row uses this one color.
      AppTheme.colors.redesignPrimaryText
    }
  )
}
