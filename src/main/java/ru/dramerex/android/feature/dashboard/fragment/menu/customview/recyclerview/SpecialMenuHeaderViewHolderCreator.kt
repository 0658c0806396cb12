/*
 * Creates SpecialMenuHeaderItemViewHolder instances for rows that use the item_special_menu_button
 * layout, which is the layout SpecialMenuHeaderModel reports.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class SpecialMenuHeaderViewHolderCreator : ViewHolderCreator() {

    /**
     * Wraps the given view and binds no data here.
     */
    override fun createViewHolder(view: View): SpecialMenuHeaderItemViewHolder {
        return SpecialMenuHeaderItemViewHolder(view)
    }

    override val layoutId: Int = R.layout.item_special_menu_button
}
