/*
 * Helpers for the header. loadImage fetches a URL through Picasso into an image view, and
 * isDarkMode reads the night bits of the current configuration.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.content.Context
import android.content.res.Configuration
import android.widget.ImageView

import com.squareup.picasso.Picasso

private fun isDarkMode(context: Context): Boolean {
    val darkModeFlag: Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (darkModeFlag) {
        Configuration.UI_MODE_NIGHT_YES -> true
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        else -> false
    }
}

/**
 * A width of 0 in resize lets Picasso scale to a height of 70 while keeping the aspect ratio.
 * centerInside keeps the whole image visible.
 */
internal fun loadImage(imageView: ImageView, url: String) {
    Picasso.get()
        .load(url)
        .transform(RoundedTransformation(15, 0))
        .resize(0, 70)
        .centerInside()
        .into(imageView)
}
