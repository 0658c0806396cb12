/*
 * Adds the tapped dish to the cart under its row's category; item must be a DishPairItem or the
 * cast throws.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishAddHandler(
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val item: MenuItem,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        viewModel.addDishItemToCart(dish, (item as MenuItem.DishPairItem).categoryId)
    }
}
