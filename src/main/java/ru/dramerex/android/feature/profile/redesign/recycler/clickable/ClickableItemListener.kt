/*
 * Callback through which a clickable row reports its model when tapped.
 */
package ru.dramerex.android.feature.profile.redesign.recycler.clickable

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface ClickableItemListener : BaseItemListener {
    fun onItemClicked(model: ClickableItemModel)
}
