/*
 * Wraps a dish tap so the caller gets the dish paired with the category the view model selects for
 * this item's category id.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * Forwards a dish tap together with the selected dish category of the item.
 */
internal class DishWithCategoryClick(
    private val viewModel: OnTableMenuViewModel,
    private val item: MenuItem,
    private val onDishClicked: (Pair<Dish, String?>) -> Unit,
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        // The item must be a DishPairItem or the cast throws ClassCastException; the returned
        // category may be null.
        val selectedCategory = viewModel.getSelectedDishCategory(
            categoryId = (item as MenuItem.DishPairItem).categoryId,
        )
        onDishClicked(dish to selectedCategory)
    }
}
