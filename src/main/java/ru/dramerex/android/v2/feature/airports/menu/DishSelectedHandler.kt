/*
 * Handles selection of a dish in a pair row. It reports the dish together with its category, which
 * the view model resolves from the row's category id.
 */
package ru.dramerex.android.v2.feature.airports.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishSelectedHandler(
    private val viewModel: AirportMenuViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Pair<Dish, String?>) -> Unit,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) =
        onDishClicked(
            dish to viewModel.getSelectedDishCategory((item as MenuItem.DishPairItem).categoryId),
        )
}
