/*
 * Holds one menu category's id, title and mapped dish rows, including any inserted cart dishes.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.mapper

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

data class CategoryMenu(
    val categoryId: Int,
    val categoryName: String,
    val dishes: List<DishItemModel>,
)
