/*
 * Turns a dish click into a pair of the dish and its category, looked up through the view model,
 * and passes that pair to onDishClicked.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishClickHandler(
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Pair<Dish, String>) -> Unit
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        // item must be a DishPairItem; any other MenuItem makes the cast throw.
        onDishClicked(dish to viewModel.getSelectedDishCategory((item as MenuItem.DishPairItem).categoryId))
    }
}
