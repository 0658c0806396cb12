/*
 * Adds a tapped dish to the cart through the view model, tagged with the category id of its list
 * item, which must be a DishPairItem.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class AddDishToCartCallback(
    private val viewModel: OnTableMenuViewModel,
    private val item: MenuItem,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        viewModel.addDishItemToCart(
            dish = dish,
            categoryId = (item as MenuItem.DishPairItem).categoryId,
        )
    }
}
