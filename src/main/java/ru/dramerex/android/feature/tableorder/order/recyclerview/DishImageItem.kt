/*
 * Item view for one dish image. populate loads the model's URL into the image view with Picasso
 * and shows a placeholder until the image arrives.
 */
package ru.dramerex.android.feature.tableorder.order.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class DishImageItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView by bind(R.id.dish_item_image)

    fun populate(model: DishImageModel) {
        // A null imageUrl skips loading and leaves the image view as it is.
        model.imageUrl?.let(::loadImage)
    }

    private fun loadImage(url: String) {
        // A width of 0 with a fixed height makes Picasso scale to the dish_item_height dimension
        // while keeping the aspect ratio.
        Picasso.get().load(url)
                .resize(0, resources.getDimension(R.dimen.dish_item_height).toInt())
                .placeholder(R.drawable.placeholder_dish)
                .into(imageView)
    }
}
