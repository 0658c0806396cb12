/*
 * Row data for one filter chip. isActive is a var, so selection can be toggled on the same
 * instance. layoutId ties this model to the chip layout.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

data class FilterViewCategoryModel(
    val id: Int?,
    val text: String,
    var isActive: Boolean,
    val mode: DramerexMode = DramerexMode.Regular
) : BaseItemModel {

    override val layoutId: Int
        get() = R.layout.item_filter_view_category
}
