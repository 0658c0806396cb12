/*
 * Removes the dish carried by a dish item model from the cart. The removal is keyed by the
 * category id of the enclosing pair row, which must be a DishPairItem.
 */
package ru.dramerex.android.v2.feature.airports.menu

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class RemoveDishItemHandler(
    private val viewModel: AirportMenuViewModel,
    private val item: MenuItem,
) : (DishItemModel) -> Unit {
    override fun invoke(model: DishItemModel) {
        viewModel.removeDishItemFromCart(model.dish, (item as MenuItem.DishPairItem).categoryId)
    }
}
