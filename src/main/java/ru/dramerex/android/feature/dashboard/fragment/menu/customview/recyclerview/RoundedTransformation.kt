/*
 * A Picasso transformation that rounds the image's corners by radius pixels and leaves a
 * transparent border of margin pixels around it.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedTransformation(
    private val radius: Int,
    private val margin: Int
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val rect = RectF(
            margin.toFloat(),
            margin.toFloat(),
            (source.width - margin).toFloat(),
            (source.height - margin).toFloat()
        )
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        if (source != output) {
            source.recycle()
        }
        return output
    }

    // Picasso caches by key, so each radius and margin pair needs its own.
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
