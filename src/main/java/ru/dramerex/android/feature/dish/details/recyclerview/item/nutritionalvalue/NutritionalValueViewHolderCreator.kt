/*
 * Builds nutritional value rows. It names the same layout as NutritionalValueItemModel and wraps
 * each inflated view in a NutritionalValueViewHolder, which it returns as the base type.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.nutritionalvalue

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class NutritionalValueViewHolderCreator : ViewHolderCreator() {
    override fun createViewHolder(view: View): BaseViewHolder = NutritionalValueViewHolder(view)
    override val layoutId: Int get() = R.layout.nutritional_value_item
}
