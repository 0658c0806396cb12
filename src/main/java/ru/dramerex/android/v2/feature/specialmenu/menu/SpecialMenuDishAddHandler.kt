/*
 * Hands the dish to the view model's addDishItemToCart with the bound item's categoryId. The item
 * must be a MenuItem.DishPairItem, or the cast throws.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class SpecialMenuDishAddHandler(
    private val viewModel: SpecialMenuMenuScreenViewModel,
    private val item: MenuItem
) : (Dish) -> Unit {

    override fun invoke(dish: Dish) {
        viewModel.addDishItemToCart(
            dish = dish,
            categoryId = (item as MenuItem.DishPairItem).categoryId
        )
    }
}
