/*
 * Adapter-side holder for a day row that hands all binding to the row view itself.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class IntervalDayViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // Any other model or listener type, or a null listener, is ignored, and the row keeps its
        // previous content.
        if (model is IntervalDayViewModel && listener is IntervalDayViewListener) {
            (itemView as? IntervalDayViewItem)?.populate(model, listener)
        }
    }

}
