/*
 * When invoked, adds the given dish to the cart under the category id of its row, which must be a
 * DishPairItem.
 */
package ru.dramerex.android.v2.feature.airports.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class AddDishToCartAction(
    private val viewModel: AirportMenuViewModel,
    private val dish: Dish,
    private val item: MenuItem,
) : () -> Unit {
    override fun invoke() = viewModel.addDishToCart(dish, (item as MenuItem.DishPairItem).categoryId)
}
