/*
 * Data for one clickable row. layoutId ties it to item_clickable, the layout that
 * ClickableItemViewHolderCreator inflates. textColor holds a colour resource ID, not a colour
 * value.
 */
package ru.dramerex.android.feature.profile.redesign.recycler.clickable

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.cart.customview.IconBadgeViewModel

data class ClickableItemModel(
    val text: String,
    val id: Int,
    var badgeModel: IconBadgeViewModel? = null,
    val showArrow: Boolean = true,
    val textColor: Int = R.color.title_text
) : BaseItemModel {
    override val layoutId: Int
        get() = R.layout.item_clickable
}
