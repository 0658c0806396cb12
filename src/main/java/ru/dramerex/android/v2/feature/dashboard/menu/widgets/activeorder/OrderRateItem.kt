/*
 * Shows a fixed-width card for an active order that asks the user to rate it, with the title and
 * order time on top and a RateView below. A tap on the card calls onRate(null). Picking a value in
 * RateView stores it in local state and forwards it as a non-null Int. The local value is keyed to
 * the order number, so showing a different order starts again from 0.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.details.widgets.RateView

@Composable
fun OrderRateItem(
    model: ActiveOrderItemModel,
    onRate: (Int?) -> Unit = {},
) {
    // Keying remember on orderNumber keeps the chosen rate across recompositions of the same
    // order. When the order number changes, a fresh state starting at 0 is created.
    val currentRate = remember(model.orderNumber) { mutableIntStateOf(0) }

    // Modifier order matters here: clip comes before background and clickable, so the fill and
    // ripple stay inside the rounded corners. Padding comes after clickable, so the padded edge is
    // also tappable.
    Column(
        modifier = Modifier
            .width(280.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.activeOrderItemBg)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
            ) { onRate(null) }
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the title to the left edge and the order time to the right edge of
        // the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = model.title,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                )
            )
            Text(
                text = model.orderTime,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseCaption.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 14.sp.nonScaledSp,
                )
            )
        }
        Text(
            text = "Оцените заказ",
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp,
            )
        )

        // The callback writes the new value to currentRate before forwarding it. The rate passed
        // back into RateView on recomposition is therefore the one the user just chose.
        RateView(
            modifier = Modifier
                .padding(top = 5.dp)
                .align(Alignment.CenterHorizontally),
            rate = currentRate.intValue,
            starSize = 18.dp,
            onRate = {
                currentRate.intValue = it
                onRate(it)
            },
        )
    }
}
