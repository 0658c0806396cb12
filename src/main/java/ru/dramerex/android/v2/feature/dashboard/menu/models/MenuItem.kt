/*
 * Rows of a menu list: either a category heading or one row holding one or two dishes.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.models

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

sealed class MenuItem {
    /**
     * A null secondItem means the row holds a single dish.
     */
    data class DishPairItem(
        val categoryId: Int,
        val firstItem: DishItemModel,
        val secondItem: DishItemModel?
    ): MenuItem()

    data class CategoryTitleItem(
        val id: Int,
        val name: String
    ): MenuItem()
}
