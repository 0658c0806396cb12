/*
 * Row data for one recipient: two display strings plus the Recipient itself. Its layoutId matches
 * the one RecipientViewHolderCreator declares, which pairs model and holder.
 */
package ru.dramerex.android.feature.recipient.list.recyclerview

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.recipient.create.domain.Recipient

data class RecipientModel(
    val title: String,
    val subtitle: String,
    val recipient: Recipient
) : BaseItemModel {
    override val layoutId: Int
        get() = R.layout.item_recipient
}
