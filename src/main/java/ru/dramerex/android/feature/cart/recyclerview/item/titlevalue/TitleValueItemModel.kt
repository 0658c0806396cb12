/*
 * Holds the texts, icons, tint, padding and mode for one title-value row. The spanned texts
 * default to plain copies of title and value.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.titlevalue

import android.text.Spannable
import android.text.SpannableString
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

data class TitleValueItemModel(
    private val title: String,
    private val value: String,
    val titleSpanned: Spannable = SpannableString(title),
    val valueSpanned: Spannable = SpannableString(value),
    val rightIconRes: Int? = null,
    val leftIconRes: Int? = null,
    val leftIconTint: Int? = null,
    val verticalPadding: Int? = null,
    val mode: DramerexMode = DramerexMode.Regular
) : BaseItemModel {
    override val layoutId: Int get() = R.layout.item_title_value

    /**
     * Equality and the hash use only title and value. Models that differ only in icons, spans,
     * padding or mode therefore compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            null -> false
            !is TitleValueItemModel -> false
            else -> {
                title == other.title && value == other.value
            }
        }
    }

    override fun hashCode(): Int {
        return title.hashCode() xor value.hashCode()
    }
}
