/*
 * Holder for separator rows that binds nothing, so any model or listener passed in is ignored and
 * the inflated view stays as is.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.separator

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class SeparatorItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) = Unit
}
