/*
 * A two-layer drawable for menu icons: layer 0 is the vector icon from the given resource, and
 * layer 1 is a BadgeDrawable drawn over it. The companion builds the layers before the superclass
 * constructor runs. setCount forwards the number to the badge and then redraws the whole stack.
 */
package ru.dramerex.android.feature.cart.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ru.dramerex.android.R

class MenuIconWithCount(
    context: Context,
    @DrawableRes drawableRes: Int
) : LayerDrawable(createLayersDrawable(context, drawableRes)) {

    /**
     * The index order matches createLayersDrawable, and reordering the layers there would break
     * the BadgeDrawable cast below.
     */
    val iconDrawable: Drawable = getDrawable(0)
    private val badgeDrawable = getDrawable(1) as BadgeDrawable

    fun setCount(count: Int) {
        badgeDrawable.setCount(count)
        invalidateSelf()
    }

    companion object {
        private fun createLayersDrawable(context: Context, @DrawableRes drawableRes: Int): Array<Drawable> {
            val vectorDrawable = VectorDrawableCompat.create(context.resources, drawableRes, context.theme)
            val badgeDrawable = BadgeDrawable(context, createBadgeDrawableModel(context))
            // VectorDrawableCompat.create returns null when the resource cannot be loaded as a
            // vector, and !! then throws.
            return arrayOf(vectorDrawable!!, badgeDrawable)
        }
        private fun createBadgeDrawableModel(context: Context): BadgeDrawableModel {
            // The badge uses roboto for its text, the primary color for its fill and white for its
            // text color.
            val typeface = ResourcesCompat.getFont(context, R.font.roboto)
            val backgroundColor = ContextCompat.getColor(context, R.color.primary)
            val textColor = ContextCompat.getColor(context, R.color.white)
            return BadgeDrawableModel(typeface, backgroundColor, textColor)
        }
    }
}
