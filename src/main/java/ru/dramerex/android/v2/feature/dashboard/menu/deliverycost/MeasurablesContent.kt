/*
 * Lays out the delivery steps bar as a row of weighted Bar segments spaced four dp apart. One
 * shared animation value sweeps from left to right, and each segment's fill grows as that value
 * passes through the segment. Each segment turns its cumulative weight span into its own share of
 * totalAnimProgress, then scales the model's real fill by that share. The current segment also
 * shows the current and next prices, and the last segment shows the last price.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content measured to lay out the delivery steps bar.
 */
class MeasurablesContent(
    private val finalWeights: List<Float>,
    private val totalBaseWeight: Float,
    private val model: DeliveryPriceModel,
    private val totalAnimProgress: Animatable<Float, AnimationVector1D>,
    private val currentIndex: Int
) {
    @Composable
    fun Content() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Running sum of weights; each segment reads it before adding its own weight to find
            // where it starts.
            var accumulatedWeight = 0f
            finalWeights.forEachIndexed { index, weight ->
                val weightBeforeCurrent = accumulatedWeight
                accumulatedWeight += weight

                val barRealProgressPercent = when {
                    index < model.currentBarIndex -> 100
                    index == model.currentBarIndex -> model.currentBarFillPercent
                    else -> 0
                }

                val barStart = weightBeforeCurrent / totalBaseWeight
                val barEnd = accumulatedWeight / totalBaseWeight
                // Example: with weights 10, 20, 10 (total 40), the second bar starts at 0.25 and
                // ends at 0.75. At progress 0.5 it is half animated; at 0.25 or below it is empty.
                val animatedProgress =
                    ((totalAnimProgress.value - barStart) / (barEnd - barStart)).coerceIn(0f, 1f)

                val displayProgress = (barRealProgressPercent * animatedProgress).toInt()

                // Zero-weight segments get no Bar, but they still advance the running sum.
                if (weight > 0) {
                    val showCurrentPrice =
                        if (model.currentBarIndex == index) model.currentDeliveryPrice else null
                    val showNextPrice =
                        if (model.currentBarIndex == index) model.nextDeliveryPrice else null
                    val showLastPrice =
                        if (model.bars.size - 1 == index) model.lastDeliveryPrice else null
                    val showTriangle = model.bars.size - 1 == currentIndex
                    Bar(
                        modifier = Modifier.weight(
                            weight = weight
                        ),
                        percent = displayProgress,
                        leftText = showCurrentPrice,
                        barText = showNextPrice,
                        rightText = showLastPrice,
                        isSelected = showTriangle
                    )
                }
            }
        }
    }
}
