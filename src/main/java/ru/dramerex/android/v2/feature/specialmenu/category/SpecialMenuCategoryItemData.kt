/*
 * Immutable values for one category row; the image URL and cart count may be null.
 */
package ru.dramerex.android.v2.feature.specialmenu.category

data class SpecialMenuCategoryItemData(
    val id: Int,
    val imageUrl: String?,
    val categoryName: String,
    val dateInterval: String,
    val cartItemsCount: Int?,
)
