/*
 * Supplies the item_dish layout id and wraps a given view in a DishItemViewHolder, tying dish rows
 * to their layout and binder.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class DishItemViewHolderCreator : ViewHolderCreator() {

    override val layoutId: Int get() {
        return R.layout.item_dish
    }

    override fun createViewHolder(view: View): DishItemViewHolder {
        return DishItemViewHolder(view)
    }
}
