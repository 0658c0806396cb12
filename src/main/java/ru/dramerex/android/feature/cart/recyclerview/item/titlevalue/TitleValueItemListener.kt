/*
 * Callbacks that a title-value row sends, with its bound model, when its container or its left
 * icon is tapped.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.titlevalue

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface TitleValueItemListener : BaseItemListener {
    fun onContainerClicked(model: TitleValueItemModel)
    fun onLeftIconClicked(model: TitleValueItemModel)
}
