/*
 * Draws this layout and its children into an offscreen ARGB bitmap, then copies that bitmap onto
 * the real canvas through a paint whose color filter is either full saturation or grayscale.
 * onSizeChanged creates the buffer, draw fills it each frame, and setIsAvailable picks the filter
 * and requests a redraw. Until a nonzero size has been laid out, draw returns early and nothing
 * appears.
 */
package ru.dramerex.android.feature.cart.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/** Отрисовывает содержимое [UnsaturatedFrameLayout] через промежуточный [Bitmap].
 *
 * Если элемент недоступен, содержимое выводится на [Canvas]
 * обесцвеченным.
 *
 */
class UnsaturatedFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Offscreen buffer and the canvas wrapping it; both stay null until the first nonzero size and
     * are replaced together on each resize.
     */
    private var bitmap: Bitmap? = null
    private var tmpCanvas: Canvas? = null

    private var isAvailable: Boolean = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Saturation 1 leaves colors unchanged, while saturation 0 below turns them gray.
     */
    private val availableColorMatrix = ColorMatrix().apply { setSaturation(1f) }
    private val unavailableColorMatrix = ColorMatrix().apply { setSaturation(0f) }
    private val availableColorFilter = ColorMatrixColorFilter(availableColorMatrix)
    private val unavailableColorFilter = ColorMatrixColorFilter(unavailableColorMatrix)

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        // Clears the skip-draw flag so the framework calls the overridden draw instead of going
        // straight to dispatchDraw for this layout.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // A zero dimension would make createBitmap throw, so the previous buffer is kept.
        if (width == 0 || height == 0) {
            return
        }

        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val oldBitmap: Bitmap? = bitmap
        // After recycle the old canvas must not be drawn on, which is why tmpCanvas is replaced
        // right below.
        oldBitmap?.recycle()
        bitmap = newBitmap
        tmpCanvas = Canvas(newBitmap)
    }

    override fun draw(canvas: Canvas) {
        val bitmap = bitmap
        val tmpCanvas = tmpCanvas
        if (tmpCanvas == null || bitmap == null) {
            return
        }

        // Wiping the buffer white each frame keeps the previous frame from showing through, and
        // transparent areas then show as white.
        tmpCanvas.drawColor(Color.WHITE)

        when (isAvailable) {
            true -> paint.colorFilter = availableColorFilter
            false -> paint.colorFilter = unavailableColorFilter
        }
        // Renders the background and children into the buffer rather than the screen canvas.
        super.draw(tmpCanvas)
        // The identity matrix places the bitmap at the origin at 1:1, and the paint's filter
        // applies the desaturation here.
        canvas.drawBitmap(bitmap, Matrix(), paint)
    }

    /** Задает запрос на изменение насыщенности изображения. */
    fun setIsAvailable(isAvailable: Boolean) {
        this.isAvailable = isAvailable
        invalidate()
    }
}
