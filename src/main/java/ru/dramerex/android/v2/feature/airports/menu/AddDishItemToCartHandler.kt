/*
 * When invoked, adds a dish item to the cart using the category id of its pair row, which must be
 * a DishPairItem.
 */
package ru.dramerex.android.v2.feature.airports.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class AddDishItemToCartHandler(
    private val viewModel: AirportMenuViewModel,
    private val item: MenuItem,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        viewModel.addDishItemToCart(dish, (item as MenuItem.DishPairItem).categoryId)
    }
}
