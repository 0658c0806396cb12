/*
 * Draws a horizontal order-status stepper: a large circle with an icon for each status, bars
 * joining neighbouring circles, small dots at the bar ends, and optionally the current status name
 * underneath. After layout the measured width is split so that every circle is 50dp wide and the
 * bars share what is left, and all Canvas geometry is derived from that bar width. Statuses up to
 * the current index use the active colours and later ones the base colours, with a separate
 * palette for WILL_NOT_DELIVER. When the model carries a status to animate, the bar leaving the
 * current status grows, then the new status's dot and circle grow into place, and once the circle
 * has settled the callback fires and the bar resets to zero.
 */
package ru.dramerex.android.v2.feature.order.details.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getItemBgColor
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.details.OrderDetailsStatusItemModel

@Composable
fun DeliveryStatusStepper(
    modifier: Modifier = Modifier,
    model: OrderDetailsStatusItemModel,
    showStatusText: Boolean = true,
    mode: DramerexMode = DramerexMode.Regular,
    onDeliveryStatusAnimationCompleted: () -> Unit = {}
) {
    val orderStatuses = model.statuses
    // One painter per status, kept in the same order as statuses so the draw loop can index both
    // lists with the same index.
    val orderStatusesIcons = orderStatuses.map { rememberVectorPainter(ImageVector.vectorResource(it.icon)) }
    val currentStatus = model.currentStatus
    val currentStatusName = currentStatus?.nameStringId?.let {
        stringResource(id = it)
    } ?: ""
    val textMeasurer = rememberTextMeasurer()
    val textStyle = AppTheme.typography.suisseSubheadMedium.copy(
        color = AppTheme.colors.redesignPrimaryText,
        fontSize = 14.sp.nonScaledSp,
        lineHeight = 16.sp.nonScaledSp
    )
    // Width is in pixels and is used later to centre or clamp the label horizontally.
    val textWidth = textMeasurer.measure(currentStatusName, textStyle).size.width
    // WILL_NOT_DELIVER is treated as index 0, so only the first status is active. A null or
    // unknown status gives -1, so nothing is active and no bar is animated.
    val currentStatusIndex = if (currentStatus == OrderStatus.WILL_NOT_DELIVER) 0 else orderStatuses.indexOf(currentStatus)
    val density = LocalDensity.current
    // Stays 0dp until onGloballyPositioned reports a size, so the first frame is drawn with
    // zero-length bars.
    var lineWidthDp by remember { mutableStateOf(0.dp) }
    val statusRadius = 7.dp
    val statusHeight = 10.dp
    val statusMinDistance = 50.dp
    val firstCircleHeight = 25.dp
    val firstCircleRadius = 25.dp

    // For WILL_NOT_DELIVER this is the second status, and for index -1 it is the first.
    val nextStatus = orderStatuses.getOrNull(currentStatusIndex + 1)
    var isNewStatusReceived by remember { mutableStateOf(false) }
    // Holds the animated bar length in pixels, not dp; it is converted to dp wherever it is
    // compared with lineWidthDp.
    val lineWidth = remember { Animatable(0f) }
    val status = model.newStatusForAnimation
    // Линия дорастает до следующего статуса, если пришёл именно он, иначе до середины
    LaunchedEffect(status) {
        // The extra 10dp pushes the bar past the full gap so that the threshold checks below are
        // reached. Other statuses stop at half the gap. For example, with lineWidthDp = 50dp the
        // target is 60dp for the next status and 25dp otherwise.
        val width = with(density) {
            if (nextStatus != null && nextStatus == model.newStatusForAnimation) {
                (lineWidthDp + 10.dp).toPx()
            } else {
                (lineWidthDp / 2).toPx()
            }
        }

        lineWidth.animateTo(width, tween(1000, easing = LinearEasing))
    }

    // Becomes true once the bar is within one dot radius (7dp) of the gap's end, and it starts the
    // new status's end dot.
    val lineWidthAnim = with(density) { lineWidth.value.toDp() } > lineWidthDp - statusRadius
    val statusRadiusAnim by animateDpAsState(
        if (lineWidthAnim) {
            statusRadius
        } else {
            0.dp
        }, tween(1000, easing = LinearEasing)
    )

    val statusRadiusAnim1 by animateFloatAsState(
        if (lineWidthAnim) {
            3f
        } else {
            -10f
        }, tween(1000, easing = LinearEasing)
    )
    // Becomes true only when the bar covers the whole gap, and it triggers the second stage, in
    // which the large circle fills in.
    val lineWidthAnim1 = with(density) { lineWidth.value.toDp() } >= lineWidthDp
    val statusRadiusAnim2 by animateDpAsState(
        if (lineWidthAnim1) {
            firstCircleRadius
        } else {
            0.dp
        }, tween(1000, easing = LinearEasing)
    )

    // The new status's circle centre uses this value in place of the 50dp step. While it is 35dp
    // (1.4 × 25dp), a circle at index 2 sits 2 × 15dp = 30dp left of its final spot, and it slides
    // right as the value animates to 50dp.
    val markPositionDelta = if (lineWidthAnim1) {
        statusMinDistance
    } else {
        1.4f * firstCircleHeight
    }
    val markPosition by animateDpAsState(
        targetValue = markPositionDelta,
        animationSpec = tween(1000, easing = LinearEasing)
    )

    // Fires on each markPosition change, but acts only when the slide has finished exactly at 50dp
    // after a new status has been seen. Snapping the bar back to 0 makes both stage flags false
    // again, which shrinks and rewinds the overlays.
    LaunchedEffect(markPosition) {
        if (markPosition == statusMinDistance && isNewStatusReceived) {
            onDeliveryStatusAnimationCompleted()
            lineWidth.snapTo(0f)
        }
    }
    // Arms the completion check above; the flag is set but never cleared.
    LaunchedEffect(status) {
        if (model.newStatusForAnimation != null) {
            isNewStatusReceived = true
        }
    }

    // Base and active colours below switch together for WILL_NOT_DELIVER; otherwise they come from
    // the mode.
    val circleBackgroundColor =  if (currentStatus == OrderStatus.WILL_NOT_DELIVER) {
        AppTheme.colors.willNotDeliverStatusBg
    } else {
        mode.getItemBgColor()
    }

    val lastCircleBackgroundColor =  if (
        currentStatus == OrderStatus.WILL_NOT_DELIVER
    ) {
            AppTheme.colors.willNotDeliverActiveStatusBg
        } else {
            mode.getPrimaryButtonColor()
        }

    val circleIconTintColor = if (currentStatus == OrderStatus.WILL_NOT_DELIVER) {
        AppTheme.colors.willNotDeliverStatusContent
    } else {
        mode.getPrimaryButtonColor()
    }

    val lastCircleIconTintColor = if (currentStatus == OrderStatus.WILL_NOT_DELIVER) {
        AppTheme.colors.willNotDeliverActiveStatusContent
    } else {
        Color.White
    }

    Box(modifier = modifier
        .fillMaxWidth()
        .onGloballyPositioned { coordinates ->
            // Ширина линии между кругами статусов
            val w = with(density) { coordinates.size.width.toDp() }
            // Example: with a 350dp width and 4 statuses, (350 − 4 × 50) / 3 = 50dp per bar. The
            // division by size − 1 assumes at least two statuses.
            lineWidthDp = (w - statusMinDistance * orderStatuses.size) / (orderStatuses.size - 1)
        },
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)) {
            // Drawn first, so circles and bars painted later cover part of each dot.
            orderStatuses.forEachIndexed { index, _ ->
                // Точки на концах линий
                if (index != 0) {
                    val statusBgColor = if (index <= currentStatusIndex) {
                        lastCircleBackgroundColor
                    } else {
                        circleBackgroundColor
                    }
                    // The dot at the right end of the bar entering status index sits 3px inside
                    // that circle's left edge: (50 + 50) × 1 + 3px for index 1 in the example.
                    drawCircle(statusBgColor, statusRadius.toPx(), Offset((lineWidthDp + statusMinDistance).toPx() * index + 3f, firstCircleHeight.toPx()))
                    if (orderStatuses[index] == model.newStatusForAnimation) {
                        drawCircle(lastCircleBackgroundColor, statusRadiusAnim.toPx(), Offset((lineWidthDp + statusMinDistance).toPx() * index + statusRadiusAnim1, firstCircleHeight.toPx()))
                    }
                }
                if (index < orderStatuses.size - 1) {
                    val statusBgColor = if (index <= currentStatusIndex) {
                        lastCircleBackgroundColor
                    } else {
                        circleBackgroundColor
                    }
                    // The dot at the left end of the bar leaving status index sits 3px before the
                    // end of that circle.
                    drawCircle(statusBgColor, statusRadius.toPx(), Offset(statusMinDistance.toPx() * (index + 1) + lineWidthDp.toPx() * index - 3f, firstCircleHeight.toPx()))
                }
            }
            orderStatuses.forEachIndexed { index, _ ->
                // Круги статусов, иконки и название текущего статуса
                val statusBgColor = if (index <= currentStatusIndex) {
                    lastCircleBackgroundColor
                } else {
                    circleBackgroundColor
                }
                // Circle radius is half of the 50dp step, and centres are spaced lineWidthDp +
                // 50dp apart; in the example this gives 25, 125, 225 and 325dp.
                drawCircle(statusBgColor, statusMinDistance.toPx() / 2, Offset(firstCircleHeight.toPx() + lineWidthDp.toPx() * index + statusMinDistance.toPx() * index, firstCircleHeight.toPx()))
                if (orderStatuses[index] == model.newStatusForAnimation) {
                    // This overlay uses the animated radius (0 to 25dp) and markPosition, so it
                    // appears only during the second stage.
                    drawCircle(lastCircleBackgroundColor, statusRadiusAnim2.toPx(), Offset(firstCircleHeight.toPx() + lineWidthDp.toPx() * index + markPosition.toPx() * index, firstCircleHeight.toPx()))
                }
                with(orderStatusesIcons[index]) {
                    val height = 30.dp.toPx()
                    // Keeps the icon's aspect ratio at a 30dp height; for example, a 24×20
                    // intrinsic size gives a width of 1.2 × height. It is then centred on the
                    // circle.
                    val width = intrinsicSize.width / intrinsicSize.height * height
                    val offsetX = firstCircleHeight.toPx() + lineWidthDp.toPx() * index + statusMinDistance.toPx() * index - width / 2
                    val offsetY = firstCircleHeight.toPx() - height / 2
                    translate(offsetX, offsetY) {
                        draw(
                            Size(width, height),
                            colorFilter = ColorFilter.tint(
                                if (index <= currentStatusIndex) {
                                    lastCircleIconTintColor
                                } else {
                                    circleIconTintColor
                                }
                            )
                        )
                    }
                }
                if (showStatusText) {
                    val statusIndex = orderStatuses.indexOf(currentStatus)
                    val offset = firstCircleHeight.toPx() + lineWidthDp.toPx() * statusIndex + statusMinDistance.toPx() * statusIndex - textWidth / 2
                    // The label is centred under the current circle but pinned to the left edge
                    // for the first or an unknown status, and to the right edge for the last
                    // status, so it never runs outside the canvas.
                    val resultOffset = if (statusIndex == -1 || statusIndex == 0) {
                        0f
                    } else if (statusIndex == orderStatuses.size - 1) {
                        size.width - textWidth
                    } else {
                        offset
                    }
                    drawText(
                        textMeasurer = textMeasurer,
                        text = currentStatusName,
                        topLeft = Offset(resultOffset, statusMinDistance.toPx() + 4.dp.toPx()),
                        style = textStyle
                    )
                }
            }
            orderStatuses.forEachIndexed { index, _ ->
                // Линия статуса
                val isCurrentDone = index <= currentStatusIndex
                val isCurrentSelectedStatus = index == currentStatusIndex
                val isLastIndex = index == orderStatuses.size - 1
                val offsetX = lineWidthDp.toPx() * index + statusMinDistance.toPx() * (index + 1)
                val offsetY = firstCircleHeight.toPx() - (statusHeight / 2).toPx()
                if (!isLastIndex) {
                    // A bar is active only when both of its ends are done; the bar leaving the
                    // current status stays in the base colour so the animated overlay can show
                    // progress over it.
                    val statusBgColor = if (isCurrentDone && !isCurrentSelectedStatus) {
                        lastCircleBackgroundColor
                    } else {
                        circleBackgroundColor
                    }
                    drawRoundRect(statusBgColor, Offset(offsetX, offsetY), Size(lineWidthDp.toPx(), statusHeight.toPx()), CornerRadius(10f))
                }
                if (isCurrentSelectedStatus && !isLastIndex) {
                    // Overlay length comes straight from the Animatable in pixels; its 60dp target
                    // can reach past the gap into the next circle, which is drawn earlier and so
                    // lies underneath.
                    drawRoundRect(lastCircleBackgroundColor, Offset(offsetX, offsetY), Size(lineWidth.value, statusHeight.toPx()), CornerRadius(10f))
                }
            }
        }
    }
}
