/*
 * Provides ready-made ScrollEffect values that set a row's layer scale, alpha, rotation and pivot
 * from its depth factor, where 0 is the centre. In the wheel effect a factor of 0.5 tilts the row
 * 35 degrees, scales it to 0.925 and fades it to 0.75, with the pivot at 0.15 of its height.
 * Magnify multiplies the factor by half of (viewport/item rows + 1) before scaling. For example, a
 * 250 px view with 50 px items multiplies it by 3, so a factor of 0.2 scales the row to 0.91 and
 * fades it to 0.8.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * Коллекция эффектов для скролла.
 */
object WheelPickerScrollEffects {
    /**
     * Пустой эффект.
     */
    val none: ScrollEffect = { _, _, _ -> }

    /**
     * Эффект масштабирования.
     *
     * @param alignment Выравнивание.
     * @param itemHorizontalPadding Горизонтальный отступ элемента.
     * @param scaleFactor Множитель для масштабирования.
     */
    fun magnify(
        alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
        itemHorizontalPadding: Dp = 0.dp,
        scaleFactor: Float = 0.15f,
    ): ScrollEffect = { _, onViewDepthFactor, state ->
        val tf =
            (onViewDepthFactor / (1f / ((state.viewportHeight / state.itemHeight + 1f) / 2f)))
                .coerceIn(-1f..1f)
        scaleX = (1f - (abs(tf) * scaleFactor)).coerceIn(0f..1f)
        scaleY = (1f - (scaleFactor * abs(tf))).coerceIn(0f..1f)
        alpha = (1f - (abs(onViewDepthFactor) * 1f))
        if (alignment == Alignment.Start) {
            // Pivoting on the left edge keeps the start side fixed while the row shrinks.
            transformOrigin =
                TransformOrigin(
                    pivotFractionX = 0f,
                    pivotFractionY = 0.5f,
                )
            // This shifts the row right by the padding lost to scaling; for example, 16 px of
            // padding at scaleX 0.91 moves the row 1.44 px.
            translationX =
                itemHorizontalPadding.toPx() -
                        itemHorizontalPadding.toPx() * scaleX
        } else if (alignment == Alignment.End) {
            // This mirrors the start case and pins the right edge.
            transformOrigin =
                TransformOrigin(
                    pivotFractionX = 1f,
                    pivotFractionY = 0.5f,
                )
            // The shift is negated, so the shrunk row moves left toward the end padding.
            translationX =
                -(
                        itemHorizontalPadding.toPx() -
                                itemHorizontalPadding.toPx() * scaleX
                        )
        }
    }

    /**
     * Эффект колеса.
     */
    fun wheel(): ScrollEffect =
        { _, onViewDepthFactor, _ ->
            rotationX =
                (onViewDepthFactor * 70).coerceIn(
                    minimumValue = -360f,
                    maximumValue = 360f,
                )
            scaleX =
                (1f - (abs(onViewDepthFactor) * 0.15f))
                    .coerceIn(0f..1f)
            scaleY =
                (1f - (abs(onViewDepthFactor) * 0.15f))
                    .coerceIn(0f..1f)
            alpha =
                (1f - (abs(onViewDepthFactor) * 0.5f))
                    .coerceIn(0f..1f)
            transformOrigin =
                TransformOrigin(
                    pivotFractionX = 0.5f,
                    pivotFractionY =
                        (0.5f + (onViewDepthFactor * (-0.7f)))
                            .coerceIn(0f..1f),
                )
        }
}
