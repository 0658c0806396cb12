/*
 * Bundles border widths and colours, gradient length, palette and colour indices for a gradient
 * polyline; only colors and colorIndices lack defaults, so callers must always supply them.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Color

/**
 * Параметры [GradientPolyline].
 */

@JniGen
data class GradientPolylineOptions constructor(
    val borderWidth: LogicalPixel = LogicalPixel(0.0f),
    val secondBorderWidth: LogicalPixel = LogicalPixel(0.0f),
    /**
     * Длина градиента в логических пикселях. Если значение меньше ширины линии, то цвета повторяются.
     */
    val gradientLength: LogicalPixel = LogicalPixel(1.0f),
    val borderColor: Color = Color(),
    val secondBorderColor: Color = Color(),
    val colors: List<Color>,
    val colorIndices: ByteArray
) {
    companion object
}
