/*
 * Data for one day row. isActive is mutable so the highlight can change without rebuilding the
 * model.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

class IntervalDayViewModel(
    val id: Int,
    val text: String,
    var isActive: Boolean,
) : BaseItemModel {

    override val layoutId: Int get() = R.layout.item_day_picker

}
