/*
 * Holds the data for one special-menu button row in a RecyclerView list: whether it is enabled, an
 * optional title, the button data and two counts.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.SpecialMenuButton

data class SpecialMenuHeaderModel(val enabled: Boolean,
                                  val title: String?,
                                  val specialMenuButton: SpecialMenuButton,
                                  val itemsCount: Int,
                                  val activeOrdersCount: Int) : BaseItemModel {

    /**
     * This is the same layout resource that SpecialMenuHeaderViewHolderCreator returns.
     */
    override val layoutId: Int = R.layout.item_special_menu_button
}
