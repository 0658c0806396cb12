/*
 * Loads a photo URL into an ImageView through Picasso. The image is scaled to 80 pixels tall, its
 * width follows the aspect ratio, its corners are rounded, and a placeholder shows until it
 * arrives.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.item

import android.widget.ImageView
import com.squareup.picasso.Picasso
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.RoundedTransformation

internal fun loadImage(imageView: ImageView, url: String) {
    Picasso.get()
        .load(url)
        .transform(RoundedTransformation(8, 0))
        .resize(0, 80)
        .centerInside()
        .placeholder(R.drawable.placeholder_restaurant)
        .into(imageView)
}
