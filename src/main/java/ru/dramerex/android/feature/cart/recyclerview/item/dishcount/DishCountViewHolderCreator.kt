/*
 * Creates DishCountViewHolder instances for item_dish_count, the same layout id that
 * DishCountModel returns.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.dishcount

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class DishCountViewHolderCreator : ViewHolderCreator() {

    override fun createViewHolder(view: View): DishCountViewHolder = DishCountViewHolder(view)

    override val layoutId: Int get() = R.layout.item_dish_count
}
