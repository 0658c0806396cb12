/*
 * Holds two strings of row data for a nutritional value, and names the layout used to inflate its
 * view and match its view holder.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.nutritionalvalue

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

data class NutritionalValueItemModel(
    val topText: String,
    val bottomText: String
) : BaseItemModel {
    override val layoutId: Int get() = R.layout.nutritional_value_item
}
