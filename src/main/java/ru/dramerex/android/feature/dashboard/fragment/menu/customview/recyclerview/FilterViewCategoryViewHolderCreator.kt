/*
 * Supplies the chip layout and wraps each inflated view in a FilterViewCategoryViewHolder. The
 * layout id is the same one FilterViewCategoryModel reports, so the model and the holder pair up.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.view.View

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class FilterViewCategoryViewHolderCreator : ViewHolderCreator() {

    override val layoutId: Int = R.layout.item_filter_view_category

    override fun createViewHolder(view: View): FilterViewCategoryViewHolder = FilterViewCategoryViewHolder(view)
}
