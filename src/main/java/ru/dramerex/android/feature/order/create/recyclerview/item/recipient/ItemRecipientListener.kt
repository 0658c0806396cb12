/*
 * Callback for taps on a recipient row, receiving the row's model and the view that was tapped.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.recipient

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface ItemRecipientListener : BaseItemListener {
    fun onItemClicked(model: ItemRecipientModel, item: ItemRecipient)
}
