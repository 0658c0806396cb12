/*
 * Turns a minus press into a call to the callback with the sku of the dish inside the given model,
 * because this handler receives a DishItemModel rather than a Dish.
 */
package ru.dramerex.android.v2.feature.search

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

class MinusHandler(
    private val onMinusClicked: (id: Int) -> Unit,
) : (DishItemModel) -> Unit {
    override fun invoke(model: DishItemModel) {
        onMinusClicked(model.dish.sku)
    }
}
