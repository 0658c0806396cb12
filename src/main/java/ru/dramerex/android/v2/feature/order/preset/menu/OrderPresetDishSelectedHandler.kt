/*
 * Wraps a dish callback as a function object and forwards every dish to it unchanged.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import ru.dramerex.android.service.dto.Dish

internal class OrderPresetDishSelectedHandler(
    private val onDishClicked: (Dish) -> Unit,
) : (Dish) -> Unit {

    override fun invoke(dish: Dish) {
        onDishClicked(dish)
    }
}
