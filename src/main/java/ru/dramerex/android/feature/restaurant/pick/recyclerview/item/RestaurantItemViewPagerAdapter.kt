/*
 * Shows a restaurant's photo URLs as ViewPager pages. Each page inflates its own image view, loads
 * its URL through Picasso and reports taps along with the owning model. The inflated view is
 * itself the page key, which is why isViewFromObject compares by identity and destroyItem removes
 * that same view.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import ru.dramerex.android.R
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantListener

class RestaurantItemViewPagerAdapter(
    private val images: List<String>,
    private val listener: RestaurantListener?,
    private val model: RestaurantItemModel?,
    private val isOnTable: Boolean = false
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This matches because instantiateItem returns the page view as its key object.
        return view == `object` as View
    }

    override fun getCount(): Int {
        return images.count()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater
            .from(container.context)
            .inflate(R.layout.item_restaurant_pager_image, container, false)

        view.findViewById<ImageView>(R.id.restaurant_item_image)!!.also {
            // A tap on any photo reports the whole model, and nothing happens if model or listener
            // is null.
            it.setOnClickListener {
                model?.let {
                    listener?.onItemClicked(model)
                }
            }
            // position runs from 0 up to, but not including, images.count(), as set by getCount.
            val pictureUrl = images[position]
            loadImage(it, pictureUrl, container.context)
        }

        container.addView(view)
        return view
    }

    private fun loadImage(imageView: ImageView, url: String, context: Context) {
        // isOnTable chooses which dimension resource sets the target height for every page.
        val imageHeight = if (!isOnTable) {
            context.resources.getDimension(R.dimen.restaurant_item_height)
        } else {
            context.resources.getDimension(R.dimen.restaurant_on_table_item_height)
        }

        Picasso.get()
            .load(url)
            .resize(0, imageHeight.toInt())
            .placeholder(R.drawable.placeholder_restaurant)
            .into(imageView)
    }
}
