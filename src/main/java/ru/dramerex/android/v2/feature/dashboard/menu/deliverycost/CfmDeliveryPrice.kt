/*
 * Draws a delivery-cost progress strip: a row of rounded bars sized from percentage values, with a
 * caption of up to two lines under it. CfmDeliveryPrice lays out the strip and the caption.
 * BarsRow measures the price labels off-screen, widens bars through adjustForText so the labels
 * fit, and then composes the real row of Bar items. One Animatable, shared by every bar up to the
 * current index, fills those bars from 0 to full whenever the bar list changes. Each Bar stacks an
 * unfilled layer with green labels, a green fill clipped to its fraction that repeats the labels
 * in white, and an optional right label, so the labels change colour where the fill passes over
 * them.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmDeliveryPrice(
    modifier: Modifier = Modifier,
    model: DeliveryPriceModel,
    backgroundColor: Color = AppTheme.colors.bottomNavBarBg,
) {
    // The clickable with no indication and an empty onClick takes taps on the strip without a
    // ripple and without any action.
    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        BarsRow(model)

        Text(
            text = model.text,
            color = AppTheme.colors.redesignSecondaryText,
            style =
            AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun BarsRow(model: DeliveryPriceModel) {
    // Progress runs from 0 to 1 and survives recomposition; each Bar reads it through percent, so
    // all filled bars advance together.
    val totalAnimProgress = remember { Animatable(0f) }

    // Keyed on model.bars, so a new list restarts the fill. snapTo(0f) comes first because a
    // second run would otherwise start at 1 and show no movement.
    LaunchedEffect(model.bars) {
        totalAnimProgress.snapTo(0f)
        totalAnimProgress.animateTo(1f, tween(1500, easing = LinearEasing))
    }

    // SubcomposeLayout lets the label widths be measured before the bar row is composed, since the
    // bar weights depend on those widths.
    SubcomposeLayout { constraints ->
        if (model.bars.isEmpty()) return@SubcomposeLayout layout(0, 0) {}

        // Bar values are read as percentages, for example [50, 30, 20] gives [0.5, 0.3, 0.2].
        // Negative values become 0.
        val barsRatio = model.bars.map { (it / 100f).coerceAtLeast(0f) }
        // Falls back to 1 when every ratio is zero, so dividing the weights by sum never divides
        // by zero.
        val sum = barsRatio.sum().takeIf { it > 0f } ?: 1f
        val maxWidthPx = constraints.maxWidth.toFloat()
        val currentIdx = model.currentBarIndex
        val curPrice = model.currentDeliveryPrice
        // A null next price becomes an empty string, so the measuring text still composes.
        val nextPrice = model.nextDeliveryPrice.orEmpty()
        val lastIdx = model.bars.size - 1
        val lastPrice = model.lastDeliveryPrice

        /** Measures the width of the current/next price hint */
        fun measureCurrentTextWidth(): Float {
            // Each measurement uses its own slot id, so it never collides with the real "bars"
            // slot in the same pass.
            val measurable = subcompose(
                slotId = "textMeasure",
                content = {
                    BarTextStub(
                        curPrice = curPrice,
                        nextPrice = nextPrice
                    )
                }
            ).first()

            // An empty Constraints() has no limits, so the text reports its natural one-line
            // width, including the 12dp padding on each side.
            return measurable.measure(Constraints()).width.toFloat()
        }

        val currentMeasuredTextPx = measureCurrentTextWidth()

        /** Measures the width of the last price text */
        fun measureLastTextWidth(): Float {
            // An empty last price gives width 0, and adjustForText then leaves the bars as they
            // are for the last index.
            return if (lastPrice.isNotEmpty()) {
                val measurable = subcompose(
                    slotId = "lastTextMeasure",
                    content = {
                        Text(
                            text = lastPrice,
                            style = AppTheme.typography.suisseCaption.copy(
                                fontSize = 12.sp.nonScaledSp,
                                lineHeight = 14.sp.nonScaledSp,
                            ),
                            softWrap = false,
                            maxLines = 1,
                            modifier = Modifier.padding(end = 6.dp),
                        )
                    }
                ).first()

                measurable.measure(Constraints()).width.toFloat()
            } else {
                0f
            }
        }

        val lastMeasuredTextPx = measureLastTextWidth()

        // There are two passes. The first widens the current bar for its price and chip. The
        // second widens the last bar for the last price, starting from the result of the first
        // pass, so it may shrink the current bar again. When currentIdx equals lastIdx, both
        // passes widen the same bar.
        val adjustedBars = adjustForText(maxWidthPx, barsRatio, currentIdx, currentMeasuredTextPx)
            .let { adjustForText(maxWidthPx, it, lastIdx, lastMeasuredTextPx) }

        // The real row is measured with the incoming constraints, unlike the unbounded measuring
        // slots.
        val barsPlaceable = subcompose(
            slotId = "bars",
            content = {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Bars with zero weight are skipped because Modifier.weight only accepts
                    // positive values. adjustForText can produce zeros when it shrinks the other
                    // bars to nothing.
                    adjustedBars.forEachIndexed { index, weight ->
                        if (weight <= 0f) return@forEachIndexed
                        val isCurrent = index == currentIdx
                        // adjustForText keeps the total equal to sum, so weight / sum still adds
                        // up to 1 across the row.
                        Bar(
                            modifier = Modifier.weight(weight / sum),
                            percent = if (index <= currentIdx) (totalAnimProgress.value * 100).toInt() else 0,
                            leftText = if (isCurrent) model.currentDeliveryPrice else null,
                            barText = if (isCurrent) model.nextDeliveryPrice else null,
                            rightText = if (index == adjustedBars.lastIndex) {
                                model.lastDeliveryPrice.takeIf { it.isNotEmpty() }
                            } else {
                                null
                            },
                            isSelected = index < currentIdx,
                        )
                    }
                }
            }
        ).first().measure(constraints)

        // The layout takes the size of the measured row and places it at the origin.
        layout(barsPlaceable.width, barsPlaceable.height) {
            barsPlaceable.place(0, 0)

        }
    }
}

/** Widens the bar at [idx] so that the measured text fits, shrinking the other bars proportionally. */
private fun adjustForText(
    maxWidth: Float,
    bars: List<Float>,
    idx: Int,
    measuredTextPx: Float
): List<Float> {
    // Here is a worked example with maxWidth 300, bars [0.5, 0.3, 0.2], idx 2 and a 90px text. The
    // fraction 0.2 gives 60px, which is 30px short. extra is 30/300 × 1.0 = 0.1, so bar 2 becomes
    // 0.3 and is 90px wide. The other bars scale by 0.7/0.8 to 0.4375 and 0.2625, and the total
    // stays 1.0.
    var result = bars
    // With no measured text, the list is returned unchanged.
    if (measuredTextPx > 0f) {
        // Any throw, for example from an idx outside the list, returns the bars unchanged.
        try {
            val sum = bars.sum().takeIf { it > 0f } ?: 1f
            val barFraction = bars[idx] / sum
            val textWidthPx = maxWidth * barFraction
            // A bar already wide enough for its text is left alone.
            if (measuredTextPx > textWidthPx) {
                // The missing pixels become a share of the row width and are then scaled into the
                // same units as the bar values.
                val extraRatio = (measuredTextPx - textWidthPx) / maxWidth
                val extra = extraRatio * sum

                val newBars = bars.toMutableList()
                newBars[idx] += extra

                // remaining is what the other bars hold. When it is 0, only the target bar grows.
                val remaining = (sum - bars[idx]).coerceAtLeast(0f)
                if (remaining > 0f) {
                    // The other bars give up exactly extra in proportion to their size. The clamp
                    // turns them all to 0 when extra exceeds remaining.
                    val scale = ((remaining - extra).coerceAtLeast(0f)) / remaining

                    for (i in newBars.indices) {
                        if (i != idx) newBars[i] = bars[i] * scale
                    }
                }
                result = newBars
            }
        } catch (_: Throwable) { }
    }
    return result
}

@Composable
internal fun Bar(
    modifier: Modifier = Modifier,
    percent: Int,
    leftText: String?,
    barText: String?,
    rightText: String?,
    isSelected: Boolean
) {
    // For example, percent 150 clamps to fraction 1.0 and -20 clamps to 0.
    val fraction = (percent / 100f).coerceIn(0f, 1f)
    val density = LocalDensity.current

    // The position and width of the green chip are captured in the unfilled layer so that the
    // white copy in the filled layer can be laid over it exactly.
    var barTextOffset by remember { mutableStateOf(0.dp) }
    var barTextWidth by remember { mutableStateOf(0.dp) }

    val containerHeight = 18.dp

    // The outer Box clips every layer to the rounded track. Children are drawn in order: unfilled
    // labels, then the fill, then the right label.
    Box(
        modifier
            .height(containerHeight)
            .clip(RoundedCornerShape(30.dp))
            .background(AppTheme.colors.badgeContainer)
            .clipToBounds(),
    ) {
        // unfilled layer, drawn first
        if (!isSelected) {
            // SpaceBetween pushes the current price to the start and the dashed chip to the end of
            // the bar.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                leftText?.let { text ->
                    Text(
                        text = text,
                        color = Color(0xFF2EA84E),
                        style =
                        AppTheme.typography.suisseCaption.copy(
                            fontSize = 12.sp.nonScaledSp,
                            lineHeight = 14.sp.nonScaledSp,
                        ),
                        maxLines = 1,
                        modifier = Modifier.padding(start = 6.dp),
                    )
                }

                barText?.let { text ->
                    Box(
                        modifier =
                        Modifier
                            .padding(1.dp)
                            .height(containerHeight.minus(1.dp))
                            .onGloballyPositioned { layoutCoordinates ->
                                val pos = layoutCoordinates.positionInParent().x
                                val txtWidth =
                                    layoutCoordinates.size.width
                                // These values are stored in dp because offset and requiredWidth
                                // take Dp. The state writes recompose the Bar, so the white copy
                                // uses 0.dp until the first layout pass has run.
                                barTextOffset = with(density) {
                                    pos.toDp()
                                }
                                barTextWidth = with(density) {
                                    txtWidth.toDp()
                                }
                            }
                            .clip(RoundedCornerShape(30.dp))
                            .dashedBorder(
                                color = Color(0xFF2EA84E),
                                strokeWidth = 2.dp,
                                shape = RoundedCornerShape(30.dp)
                            )
                            .padding(horizontal = 6.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = text,
                            color = Color(0xFF2EA84E),
                            style =
                                AppTheme.typography.suisseCaption.copy(
                                    fontSize = 12.sp.nonScaledSp,
                                    lineHeight = 14.sp.nonScaledSp,
                                ),
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        // filled portion
        if (fraction > 0f) {
            // The fill covers fraction of the bar width and is clipped, so the white labels inside
            // it show only where the fill has reached and hide the green ones beneath.
            Box(
                Modifier
                    .align(Alignment.CenterStart)
                    .height(containerHeight)
                    .fillMaxWidth(fraction)
                    .clip(RoundedCornerShape(30.dp))
                    .clipToBounds()
                    .background(Color(0xFF2EA84E)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Selected bars show a plain fill with no price labels.
                if (!isSelected) {
                    leftText?.let { text ->
                        Text(
                            text = text,
                            color = Color.White,
                            style =
                            AppTheme.typography.suisseCaption.copy(
                                fontSize = 12.sp.nonScaledSp,
                                lineHeight = 14.sp.nonScaledSp,
                            ),
                            softWrap = false,
                            maxLines = 1,
                            modifier = Modifier.padding(start = 6.dp),
                        )
                    }

                    // requiredWidth and the captured offset size the white chip like the green
                    // one, and graphicsLayer clipping cuts it off at the edge of the fill.
                    barText?.let { text: String ->
                        Box(
                            Modifier
                                .offset(x = barTextOffset)
                                .padding(1.dp)
                                .height(containerHeight.minus(1.dp))
                                .requiredWidth(barTextWidth)
                                .graphicsLayer(clip = true)
                                .clip(RoundedCornerShape(30.dp))
                                .dashedBorder(
                                    color = Color.White,
                                    strokeWidth = 2.dp,
                                    shape = RoundedCornerShape(30.dp),
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = text,
                                color = Color.White,
                                style =
                                AppTheme.typography.suisseCaption.copy(
                                    fontSize = 12.sp.nonScaledSp,
                                    lineHeight = 14.sp.nonScaledSp,
                                ),
                                softWrap = false,
                                maxLines = 1,
                                modifier = Modifier.padding(horizontal = 6.dp),
                            )
                        }
                    }
                }
            }
        }

        // right aligned text
        rightText?.let { text ->
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 6.dp),
                color = if (isSelected) Color.White else AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseCaption.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 14.sp.nonScaledSp,
                ),
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

/**
 * dashLength and gapLength are raw pixels, while strokeWidth is in dp and converted to pixels.
 */
fun Modifier.dashedBorder(
    color: Color,
    strokeWidth: Dp,
    shape: Shape = RectangleShape,
    dashLength: Float = 10f,
    gapLength: Float = 10f,
): Modifier {
    // drawWithCache rebuilds the path only when the size or the values read here change, not on
    // every frame.
    return this.drawWithCache {
        val strokeWidthPx = strokeWidth.toPx()
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength), 0f)

        val outline = shape.createOutline(size, layoutDirection, this)
        // Every Outline kind is turned into a Path so that one dashed stroke call handles
        // rectangles, rounded shapes and generic shapes.
        val path = when (outline) {
            is Outline.Generic -> outline.path
            is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
            is Outline.Rectangle -> Path().apply { addRect(outline.rect) }
        }

        // The content is drawn first, so the dashed stroke sits on top of it.
        onDrawWithContent {
            drawContent()
            drawPath(
                path = path,
                color = color,
                style = Stroke(width = strokeWidthPx, pathEffect = pathEffect)
            )
        }
    }
}

/**
 * Used only for measurement in BarsRow. It returns the width of the current price plus the chip:
 * three spaces and 12dp of padding on each side allow for the gap and the chip's own padding.
 */
@Composable
internal fun BarTextStub(
    curPrice: String,
    nextPrice: String,
) {
    Text(
        text = "$curPrice   $nextPrice",
        modifier = Modifier.padding(horizontal = 12.dp),
        softWrap = false,
        maxLines = 1,
        style = AppTheme.typography.suisseCaption.copy(
            fontSize = 12.sp.nonScaledSp,
            lineHeight = 14.sp.nonScaledSp,
        ),
    )
}
