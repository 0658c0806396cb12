/*
 * Data for the add row: whether to show the recipient or card layout, and a mode for the
 * background that defaults to Regular.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.newitem

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

data class AddEntityItemModel(
    val isRecipient: Boolean,
    val mode: DramerexMode = DramerexMode.Regular
): BaseItemModel {
    override val layoutId: Int get() = R.layout.item_new_selectable_item
}
