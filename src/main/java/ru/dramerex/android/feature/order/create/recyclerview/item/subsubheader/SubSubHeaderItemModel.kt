/*
 * Data for a small header row: its text, plus an optional color and text appearance resource,
 * where null means the view's initial look.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

data class SubSubHeaderItemModel(
    val text: String,
    val textColor: Int? = null,
    val textStyle: Int? = null
) : BaseItemModel {

    override val layoutId: Int
        get() = R.layout.item_sub_subheader
}
