/*
 * Factory that the adapter uses to build DishImageViewHolder instances; its layout id matches the
 * one DishImageModel reports.
 */
package ru.dramerex.android.feature.tableorder.order.recyclerview

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class DishImageViewHolderCreator : ViewHolderCreator() {

    override fun createViewHolder(view: View) = DishImageViewHolder(view)

    override val layoutId: Int get() = R.layout.item_dish_image
}
