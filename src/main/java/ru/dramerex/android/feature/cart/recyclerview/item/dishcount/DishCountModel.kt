/*
 * Data for the dish count row. By default the clear-cart action is hidden and styled for Regular
 * mode. It uses the item_dish_count layout.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.dishcount

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

data class DishCountModel(
    val dishCount: String,
    val showClearCart: Boolean = false,
    val mode: DramerexMode = DramerexMode.Regular,
) : BaseItemModel {

    override val layoutId: Int get() = R.layout.item_dish_count
}
