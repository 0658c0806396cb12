/*
 * Lets a dish be added to the cart as a one-argument function, without any activity.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishAddToCartHandler(
    private val viewModel: DashboardMenuViewModel,
    private val item: MenuItem,
) : (Dish) -> Unit {
    /**
     * Note the argument order here: the dish comes first. The item must be a DishPairItem, or the
     * cast throws.
     */
    override fun invoke(dish: Dish) = viewModel.addDishItemToCart(dish, item as MenuItem.DishPairItem)
}
