/*
 * Turns a cart button press on a dish into a call to the callback with that dish's integer sku.
 */
package ru.dramerex.android.v2.feature.search

import ru.dramerex.android.service.dto.Dish

class CartButtonHandler(
    private val onCartButtonClicked: (id: Int) -> Unit,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        onCartButtonClicked(dish.sku)
    }
}
