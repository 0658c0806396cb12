/*
 * Turns a click on a dish into a call to the callback with the dish's sku converted to a string.
 */
package ru.dramerex.android.v2.feature.search

import ru.dramerex.android.service.dto.Dish

class DishClickHandler(
    private val onDishClicked: (id: String) -> Unit,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        onDishClicked(dish.sku.toString())
    }
}
