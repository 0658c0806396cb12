/*
 * Handles a dish tap by resolving the item's category name through the view model and passing the
 * dish paired with that name to the callbacks.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishSelectedHandler(
    private val viewModel: ReplaceDishBottomSheetViewModel,
    private val item: MenuItem,
    private val callbacks: ReplaceDishBottomSheetCallbacks
) : (Dish) -> Unit {
    override fun invoke(dish: Dish) {
        val categoryName =
            viewModel.getSelectedDishCategory((item as MenuItem.DishPairItem).categoryId)
        callbacks.onDishClicked(dish to categoryName.orEmpty())
    }
}
