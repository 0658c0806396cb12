/*
 * Opens a dish of a dish-pair row: reports the dish together with the category name the view
 * model resolves for the row's category id, which is null when no chip has that id.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class SheetContentItemClick(
    private val viewModel: SpecialMenuMenuScreenViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Dish, String?) -> Unit,
) : (Dish) -> Unit {

    override fun invoke(dish: Dish) {
        // item must be a MenuItem.DishPairItem, or the cast throws ClassCastException.
        onDishClicked(dish, viewModel.getSelectedDishCategory((item as MenuItem.DishPairItem).categoryId))
    }
}
