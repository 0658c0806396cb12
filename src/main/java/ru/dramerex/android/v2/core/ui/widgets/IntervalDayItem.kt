/*
 * Draws one day option as a full-width, end-aligned line of text. Its typography and selection
 * coloring match the start-aligned time row. The caller passes the IntervalResponse and whether it
 * is selected.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Wheel row for a day; falls back to the date when the day name is blank.
internal val IntervalDayItem: @Composable LazyItemScope.(IntervalResponse, Boolean) -> Unit = { item, selected ->
  Text(
    item.day.ifBlank {
      // ifBlank treats an empty or whitespace-only day as missing. For example, day "  " displays
      // item.date instead.
      item.date
    },
    Modifier.fillMaxWidth(),
    textAlign = TextAlign.End,
    style = AppTheme.typography.suisseBodyMedium.copy(fontSize = 17.sp.nonScaledSp, lineHeight = 23.sp.nonScaledSp),
    color = if (selected) {
      // Only the color marks selection here too, so day and time rows change together visually.
      AppTheme.colors.primaryButton
    } else {
      AppTheme.colors.redesignPrimaryText
    }
  )
}
