/*
 * Pairs the day-picker row layout with the holder that binds it, so an adapter can inflate and
 * wrap day rows.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview

import android.view.View

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class IntervalDayViewHolderCreator : ViewHolderCreator() {

    override val layoutId: Int get() = R.layout.item_day_picker

    override fun createViewHolder(view: View) = IntervalDayViewHolder(view)

}
