/*
 * Builds one page per image URL for a dish's image pager. Each page inflates a layout and loads
 * its image through Picasso at a fixed height. A tap on the image goes to the listener. Now and
 * then two hint icons are animated, and the image is greyed out when the dish is both unavailable
 * and outdated. instantiateItem adds the inflated view to the container and returns that same view
 * as the page key, so isViewFromObject compares by identity and destroyItem removes the key cast
 * back to View, after stopping the page's hint post or animators.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import ru.dramerex.android.R
import ru.dramerex.android.core.android.animation.DelayedAnimationRepeater

internal class DishItemViewPagerAdapter(
    private val images: List<String>,
    private val listener: DishItemClickListener?,
    private val model: DishItemModel,
    private val item: DishItem,
    private val isAvailable: Boolean,
    private val isOutdated: Boolean
) : PagerAdapter() {

    /**
     * The key object is always the page view returned by instantiateItem, so identity comparison
     * is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = (view == `object` as View)

    override fun getCount() = images.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        // The page's tag holds its pending hint post, then its animators. Their repeaters are
        // removed first, since a cancel between two runs does not reach them.
        when (val hints = view.tag) {
            is Handler -> hints.removeCallbacksAndMessages(null)
            is List<*> -> hints.forEach { (it as Animator).apply { removeAllListeners(); cancel() } }
        }
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_dish_pager_image, container, false)

        val image = view.findViewById<ImageView>(R.id.dish_item_image)!!
        val hint = view.findViewById<ImageView>(R.id.dish_item_hint1)!!
        val hint2 = view.findViewById<ImageView>(R.id.dish_item_hint2)!!

        // Every page sends the same model and item, so the listener gets no information about
        // which image was tapped.
        image.setOnClickListener {
            listener?.onItemClicked(model, item)
        }

        loadImage(image, images[position], container.context)

        // Hint animation is shown only for roughly one page in six
        if ((0..5).random() == 1 && model.showAnimation) {

            // The plain Handler posts to the looper of the thread calling instantiateItem, and the
            // hints appear only 2000 ms after the page is built.
            val handler = Handler()
            view.tag = handler
            handler.postDelayed({
                hint.visibility = View.VISIBLE
                hint2.visibility = View.VISIBLE
                // The two hints move in mirrored diagonals: hint drifts to (+1800, -1000) and
                // hint2 to (-1800, +1000). Each move takes 10000 ms with bounce easing, and each
                // animator gets its own DelayedAnimationRepeater(7000L) listener.
                val propertyX: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(ConstraintLayout.TRANSLATION_X, 1800f)
                val propertyY: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(ConstraintLayout.TRANSLATION_Y, -1000f)

                val animator = ObjectAnimator.ofPropertyValuesHolder(hint, propertyX, propertyY)
                animator.addListener(DelayedAnimationRepeater(7000L))
                animator.duration = 10000
                animator.interpolator = BounceInterpolator()
                animator.start()


                val propertyX2: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(ConstraintLayout.TRANSLATION_X, -1800f)
                val propertyY2: PropertyValuesHolder =
                    PropertyValuesHolder.ofFloat(ConstraintLayout.TRANSLATION_Y, 1000f)

                val animator2 = ObjectAnimator.ofPropertyValuesHolder(hint2, propertyX2, propertyY2)
                animator2.addListener(DelayedAnimationRepeater(7000L))
                animator2.duration = 10000
                animator2.interpolator = BounceInterpolator()
                animator2.start()
                view.tag = listOf(animator, animator2)
            }, 2000L)
        }

        // Both flags must hold, so an unavailable dish that is not outdated keeps full colour.
        if (!isAvailable && isOutdated) {
            val matrix = ColorMatrix()
            // Saturation 0 keeps only luminance, which turns the image greyscale.
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            image.colorFilter = filter
        }

        // PagerAdapter expects the page to be attached here, and destroyItem detaches the same
        // view.
        container.addView(view)
        return view
    }

    /**
     * A width of 0 lets Picasso keep the aspect ratio while scaling to the dimen height, truncated
     * to whole pixels. The placeholder shows until the load finishes.
     */
    private fun loadImage(imageView: ImageView, imageUrl: String, context: Context) {
        Picasso.get()
            .load(imageUrl)
            .resize(0, context.resources.getDimension(R.dimen.dish_item_height).toInt())
            .placeholder(R.drawable.placeholder_dish)
            .into(imageView)
    }
}
