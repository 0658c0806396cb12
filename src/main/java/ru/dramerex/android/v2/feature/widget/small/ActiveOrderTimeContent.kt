/*
 * Shows the active order's time as a single medium-weight line in the primary widget text colour.
 */
package ru.dramerex.android.v2.feature.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrder

@Composable
internal fun ActiveOrderTimeContent(
    order: AppWidgetActiveOrder,
    fontScale: Float,
) {
    // The size starts from 10 sp and goes through nonScaledBy with the caller's fontScale;
    // maxLines of 1 keeps a long time string from wrapping.
    Text(
        text = order.time,
        maxLines = 1,
        style = TextStyle(
            color = ColorProvider(R.color.widget_primary_text),
            fontSize = 10.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium,
        ),
    )
}
