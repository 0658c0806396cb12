/*
 * Receives a tapped chip's model together with its view, so the caller can restyle that view
 * directly.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface FilterViewCategoryListener : BaseItemListener {

    fun onItemClicked(model: FilterViewCategoryModel, item: FilterViewCategoryItem)
}
