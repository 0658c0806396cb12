/*
 * Immutable data for one pseudo-spinner row, drawn with the item_pseudo_spinner layout.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

/**
 * textColor is a resolved color int, not a color resource id.
 */
data class PseudoSpinnerItemModel(
    @ColorInt val textColor: Int,
    val text: String
) : BaseItemModel {
    @get:LayoutRes
    override val layoutId: Int get() = R.layout.item_pseudo_spinner
}
