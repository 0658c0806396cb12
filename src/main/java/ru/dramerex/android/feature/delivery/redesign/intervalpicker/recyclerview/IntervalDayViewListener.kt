/*
 * Click callback for day rows that receives both the clicked model and its row view.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface IntervalDayViewListener: BaseItemListener {

    fun onItemClicked(model: IntervalDayViewModel, item: IntervalDayViewItem)

}
