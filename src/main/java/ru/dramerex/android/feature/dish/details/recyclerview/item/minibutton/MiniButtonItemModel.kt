/*
 * Holds immutable row data for a mini button, and reports the item layout that the list uses to
 * choose the matching view holder.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

data class MiniButtonItemModel(
    val text: String,
    val id: Int,
    val mode: DramerexMode = DramerexMode.Regular
) : BaseItemModel {
    override val layoutId: Int get() = R.layout.item_mini_button
}
