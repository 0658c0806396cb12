/*
 * Adds the captured dish to the cart through the view model, passing the category id of its menu
 * item, which must be a DishPairItem or the cast throws.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class AddDishToCartAction(
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val dish: Dish,
    private val item: MenuItem
) : () -> Unit {

    override fun invoke() {
        viewModel.addDishToCart(dish, (item as MenuItem.DishPairItem).categoryId)
    }
}
