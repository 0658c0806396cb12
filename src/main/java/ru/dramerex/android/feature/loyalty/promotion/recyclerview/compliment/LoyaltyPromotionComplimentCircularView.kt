/*
 * Draws a ring-shaped progress gauge: a full background circle and, above it, an arc whose sweep
 * comes from setPercentage, which stores the value and invalidates the view to force a redraw.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ru.dramerex.android.R

class LoyaltyPromotionComplimentCircularView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet?
) : View(context, attrs) {

    private var percentage = 0
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rectF = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val padding = 10f
        // A fixed 160-pixel square centred in the view, independent of its measured size; the
        // 10-pixel strokes straddle its edge.
        rectF.set(width / 2 - 80f, height / 2 - 80f, width / 2 + 80f, height / 2 + 80f)

        // Full background ring
        paint.color = ResourcesCompat.getColor(resources, R.color.compliment_circular_item_background, null)
        paint.strokeWidth = padding

        canvas.drawArc(rectF, 0f, 360f, false, paint)

        // For example, 60 percent sweeps 0.6 × 360 = 216 degrees clockwise from the top.
        val angle = (percentage / 100.0 * 360).toFloat()

        // Progress arc starting from the top
        paint.color = ResourcesCompat.getColor(resources, R.color.second, null)
        paint.strokeWidth = padding
        canvas.drawArc(rectF, 270f, angle, false, paint)
    }

    fun setPercentage(percentage: Int) {
        this.percentage = percentage
        invalidate()
    }

}
