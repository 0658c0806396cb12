/*
 * Draws a rounded count badge near the top-right of whatever it is drawn into. setCount turns the
 * number into a label and a draw flag, then requests a redraw. draw measures the label, sizes a
 * pill around it and centers the text inside. The dp constants are converted to pixels once at
 * construction, and the colors and typeface come from BadgeDrawableModel.
 */
package ru.dramerex.android.feature.cart.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import ru.dramerex.android.core.android.view.dip2px

/**
 * Counts above this value are shown as "9+" instead of their digits.
 */
private const val MAX_COUNT = 9

private const val RADIUS_DP = 8F
private const val TEXT_SIZE_DP = 10F
private const val TOP_PADDING_DP = 3F
private const val BOTTOM_PADDING_DP = 3F
private const val INNER_PADDING_DP = 5F

class BadgeDrawable(context: Context, model: BadgeDrawableModel) : Drawable() {

    /**
     * This stays false until setCount receives a positive number, and while it is false draw
     * paints nothing.
     */
    private var willDraw = false
    private val radius = context.dip2px(RADIUS_DP)
    private val topPadding = context.dip2px(TOP_PADDING_DP)
    private val bottomPadding = context.dip2px(BOTTOM_PADDING_DP)
    private val innerPadding = context.dip2px(INNER_PADDING_DP)

    private val badgePaint = Paint().apply {
        color = model.circleColor
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val textPaint = Paint().apply {
        color = model.textColor
        typeface = model.typeface
        textSize = context.dip2px(TEXT_SIZE_DP)
        isAntiAlias = true
    }

    /**
     * getTextBounds refills this on every draw for the current label.
     */
    private val textRect = Rect()
    private var count = ""

    override fun draw(canvas: Canvas) {
        if (!willDraw) {
            return
        }
        textPaint.getTextBounds(count, 0, count.length, textRect)
        // The pill is as wide as the label plus innerPadding on each side.
        val circleWidth = textRect.width() + innerPadding * 2
        val bottom = textRect.height() / 2f + bottomPadding
        val offset = calculateOffset().toFloat()
        val right = canvas.width.toFloat() - offset
        // Top and bottom are measured around y = 0, so the upper part of the pill lies above the
        // canvas's top edge.
        val top = 0 - textRect.height() / 2f - topPadding
        val rect = RectF(
            right - circleWidth,
            top,
            right,
            bottom
        )
        canvas.drawRoundRect(rect, radius, radius, badgePaint)
        // The text is centered horizontally by its measured advance width. Subtracting half of
        // ascent plus descent from centerY moves the baseline so the glyphs sit centered on the
        // middle of the pill.
        canvas.drawText(count, rect.centerX() - textPaint.measureText(count) / 2f, rect.centerY() - 0.5f * (textPaint.ascent() + textPaint.descent()), textPaint)
    }

    // A single digit is shifted further from the right edge than "9+"
    private fun calculateOffset() = textRect.width() + if (count.length == 1) innerPadding * 3 else innerPadding

    /**
     * For example, 3 gives "3" and 15 gives "9+". Zero or a negative number still stores its text
     * but hides the badge. invalidateSelf asks the callback holder to redraw.
     */
    fun setCount(count: Int) {
        this@BadgeDrawable.count = if (count > MAX_COUNT) "${MAX_COUNT}+" else "$count"
        willDraw = count > 0
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.UNKNOWN
}
