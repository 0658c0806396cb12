/*
 * Clips content to a rectangle whose top edge bulges upward: the path starts arcHeight down on the
 * left, curves toward a control point arcHeight above the top centre to the same height on the
 * right, then runs down and across the bottom. The curve's peak lands exactly at y = 0, midway
 * between the end points and the control point.
 */
package ru.dramerex.android.v2.feature.stories

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TopArcShape(
    private val arcHeight: Float = 100f, // Высота дуги
 ) : Shape {
     override fun createOutline(
         size: Size,
         layoutDirection: LayoutDirection,
         density: Density
     ): Outline {
         return Outline.Generic(
             Path().apply {
                 moveTo(0f, arcHeight)
                 quadraticTo(
                     x1 = size.width / 2,
                     y1 = -arcHeight,
                     x2 = size.width,
                     y2 = arcHeight
                 )
                 lineTo(size.width, size.height)
                 lineTo(0f, size.height)
                 close()
             }
         )
     }
 }
