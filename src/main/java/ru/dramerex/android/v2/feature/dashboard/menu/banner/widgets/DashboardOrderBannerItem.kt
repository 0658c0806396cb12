/*
 * Renders a fixed-width order card for the dashboard banner with the order number, delivery info,
 * a one-line address, the status label, a payment countdown and an action button. The countdown
 * text lives in Compose state. A LaunchedEffect keyed on the item rewrites that state every second
 * from the order's payment deadline, so each tick recomposes only what reads it.
 * formatMillisToTime and getRemainingTime feed that loop, and getButtonString picks the button
 * label from the order status. Tapping the card or the button passes the same order to onClick.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.banner.widgets

import android.text.TextUtils
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetOrderItemButton
import ru.dramerex.android.v2.feature.dashboard.menu.banner.data.DashboardOrderBannerModel
import ru.dramerex.android.v2.feature.order.OrderStatus
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

@Composable
fun DashboardOrderBannerItem(
    item: DashboardOrderBannerModel,
    onClick: (OrderResponse) -> Unit = {},
    compact: Boolean,
    mode: DramerexMode
) {
    var millisUntilFinished = 0L
    // Starts as an empty string because formatMillisToTime returns "" for zero. The effect's first
    // pass then fills it in.
    var timer by remember { mutableStateOf(formatMillisToTime(millisUntilFinished)) }

    // Only BezTarelok mode gets its own background, and every other mode shares the default order
    // item color.
    val backgroundColor = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimaryBg
        else -> AppTheme.colors.orderItemBackground
    }

    // Remembered so the same interaction source survives recomposition. The clickable below passes
    // indication = null, so a press shows no ripple.
    val source = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .width(220.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .clickable(
                interactionSource = source,
                indication = null,
            ) { onClick(item.order) },
    ) {
        Column(
            modifier =
            Modifier
                .padding(start = 16.dp, top = if (compact) 10.dp else 16.dp, end = 16.dp)
                .weight(1f)
        ) {
            Text(
                text = item.orderNumber,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = item.deliveryInfo,
                modifier = Modifier.padding(top = 2.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body1.copy(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            // The factory builds the TextView once, and update sets the address again on each
            // recomposition. Middle ellipsis keeps both the start and the end of a long address
            // visible on one line.
            AndroidView(
                modifier = Modifier
                    .padding(
                        top = 10.dp,
                    )
                    .weight(1f),
                factory = { context ->
                    TextView(context).apply {
                        this.maxLines = 1
                        this.ellipsize = TextUtils.TruncateAt.MIDDLE
                        this.textSize = 12.0f
                        this.setTextColor(ContextCompat.getColor(context, R.color.title_text))
                    }
                },
                update = {
                    it.setText(item.deliveryAddress)
                },
            )
            Row(
                modifier =
                Modifier.padding(
                    top = if (compact) 5.dp else 10.dp,
                    bottom = if (compact) 5.dp else 10.dp
                )
            ) {
                // If the status or its string id is null, the label is skipped and the timer sits
                // alone at the start of the row. Otherwise weight(1f) pushes the timer to the end.
                item.order.status?.nameStringId?.let {
                    Text(
                        text =  stringResource(it),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.primary,
                        style = AppTheme.typography.caption.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        ),
                    )
                }
                Text(
                    text = timer,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
        CfmWidgetOrderItemButton(
            title = getButtonString(item.order),
            onClick = { onClick(item.order) },
            slimMode = compact,
            mode = mode,
        )
    }

    // Refreshes the payment countdown once per second
    LaunchedEffect(item) {
        // Keyed on item, so the loop restarts for a new order and is cancelled at delay when the
        // card leaves composition. A null deadline gives 0 and so an empty timer.
        while (true) {
            millisUntilFinished = if(item.order.paymentDeadline != null) getRemainingTime(item.order.paymentDeadline) else 0L
            timer = formatMillisToTime(millisUntilFinished)
            delay(1000L)
        }
    }
}

fun formatMillisToTime(millisUntilFinished: Long): String {
    // Zero or negative time, including a deadline that has passed, yields an empty string.
    return if(millisUntilFinished > 0) {
        // Keeps only the minutes within the hour and the seconds within the minute, so hours are
        // never shown. For example, 62,000 ms gives 01:02, and 3,725,000 ms (1 h 2 min 5 s) gives
        // 02:05.
        String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
    } else {
        ""
    }
}

@Composable
private fun getButtonString(response: OrderResponse): String {
    // Only orders awaiting payment get the pay label. Every other status, including null, gets the
    // repeat-order label.
    return if (response.status == OrderStatus.AWAITING_PAYMENT) {
        stringResource(R.string.active_order_pay_for_order_button)
    } else {
        stringResource(R.string.active_order_repeat_order)
    }
}

private fun getRemainingTime(paymentDeadline: Date): Long {
    val nowdate = Calendar.getInstance().time
    // Turns negative once the deadline has passed, which formatMillisToTime renders as an empty
    // string.
    return paymentDeadline.time - nowdate.time
}
