/*
 * Binds a nutritional value row when the model has the right type and the view is a
 * NutritionalValueItem. The listener is ignored, so a null listener is accepted.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.nutritionalvalue

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class NutritionalValueViewHolder(view: View) : BaseViewHolder(view) {
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        if (model is NutritionalValueItemModel) {
            (itemView as? NutritionalValueItem)?.populate(model)
        }
    }
}
