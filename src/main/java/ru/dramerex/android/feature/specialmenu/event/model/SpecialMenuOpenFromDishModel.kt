/*
 * Carries event ids and the dish SKU to scroll to.
 */
package ru.dramerex.android.feature.specialmenu.event.model

import java.io.Serializable

data class SpecialMenuOpenFromDishModel(
    val eventsList: List<Int>,
    val skuDishForScroll: Int
) : Serializable {
}
