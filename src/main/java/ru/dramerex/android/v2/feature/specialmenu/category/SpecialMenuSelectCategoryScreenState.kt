/*
 * Immutable screen state where every field defaults to empty or null, so the no-argument instance
 * is a valid start.
 */
package ru.dramerex.android.v2.feature.specialmenu.category

import ru.dramerex.android.service.dto.Cart

data class SpecialMenuSelectCategoryScreenState(
    val items: List<SpecialMenuCategoryItemData> = emptyList(),
    val cart: Cart? = null,
    val cartSpecialCategoryId: Int? = null,
    val error: String? = null,
    val categoriesForFilter: List<Int> = emptyList(),
)
