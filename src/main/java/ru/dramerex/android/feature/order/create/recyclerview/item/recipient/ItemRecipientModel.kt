/*
 * Holds what a recipient row shows: a recipient, or fallback title and subtitle texts when there
 * is none, plus a mutable background drawable and a mode.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.recipient

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.DramerexMode

data class ItemRecipientModel(
    val titleText: String,
    val subtitleText: String,
    val recipient: Recipient?,
    var backgroundResource: Int = R.drawable.bg_create_order_selectable_item,
    val mode: DramerexMode = DramerexMode.Regular
) : BaseItemModel {

    /**
     * This is the same layout id that ItemRecipientViewHolderCreator returns.
     */
    override val layoutId: Int
        get() = R.layout.item_recipients_list_position

    // Background and mode are not part of the item's identity.
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is ItemRecipientModel) return false
        return other.titleText == titleText
                && other.subtitleText == subtitleText
                && other.recipient == recipient
    }

    override fun hashCode(): Int {
        // The hash covers only the three fields that equals compares, and a null recipient
        // contributes 0. Changing backgroundResource therefore leaves the hash unchanged.
        return titleText.hashCode() xor subtitleText.hashCode() xor (recipient?.hashCode() ?: 0)
    }
}
