/*
 * Row model for one dish image; a null imageUrl means no image is loaded, and the row uses the
 * item_dish_image layout.
 */
package ru.dramerex.android.feature.tableorder.order.recyclerview

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

data class DishImageModel(val imageUrl: String?) : BaseItemModel {

    override val layoutId: Int get() = R.layout.item_dish_image
}
