/*
 * Clips everything it draws, including its children, to a rounded rectangle covering the whole
 * view. The radius is read once, from XML or a dp default. The clip path is rebuilt whenever the
 * size changes and then applied in draw before any drawing happens.
 */
package ru.dramerex.android.core.roundedframelayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.dip2px

/**
 * Цель данного контрола - заклиповать детей по заданной окружности.
 *
 * XML usage with defining arbitrary corner radius:
 * ```
 * <ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout
 *              xmlns:app="http://schemas.android.com/apk/res-auto"
 *              app:cornerRadius="12dp">
 *  ... children here ...
 * </ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout>
 * ```
 *
 * XML usage with default corner radius 8dp:
 * ```
 * <ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout>
 *  ... children here ...
 * </ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout>
 * ```
 */

class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This is converted from dp to pixels once, when the view is constructed.
     */
    private val defaultCornerRadius = dip2px(DEFAULT_CORNER_RADIUS_DP)

    private var cornerRadius: Float = defaultCornerRadius
    private var frameWidth = 0f
    private var frameHeight = 0f
    /**
     * This holds the rounded-rectangle outline in pixels; it is empty until the first size change.
     */
    private val path: Path

    init {
        // A ViewGroup that will not draw can skip its own draw(); clearing the flag makes the
        // overridden draw, and so the clip, run.
        setWillNotDraw(false)
        // A view created from code passes null attributes and keeps the default radius.
        if (attrs != null) handleAttributes(attrs)
        path = Path()
    }

    private fun handleAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout).apply {
            // getDimension returns pixels. For example, a 12dp value on a density-2 screen gives
            // 24f.
            cornerRadius = getDimension(R.styleable.RoundedFrameLayout_cornerRadius, defaultCornerRadius)
            recycle()
        }
    }

    /**
     * The radius never changes after init, so the path only needs rebuilding when the size
     * changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        frameWidth = w.toFloat()
        frameHeight = h.toFloat()
        path.reset()
        path.addRoundRect(RectF(0f, 0f, frameWidth, frameHeight), cornerRadius, cornerRadius, Path.Direction.CCW)
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // Clipping before super.draw covers the background, children and foreground alike.
        canvas.clipPath(path)
        super.draw(canvas)
    }
}
