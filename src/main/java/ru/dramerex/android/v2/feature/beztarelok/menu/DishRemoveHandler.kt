/*
 * Removes the dish wrapped by a DishItemModel from the cart, keyed by its dish-pair row's
 * category; a non-DishPairItem item makes the cast throw.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class DishRemoveHandler(
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val item: MenuItem,
) : (DishItemModel) -> Unit {
    override fun invoke(model: DishItemModel) {
        viewModel.removeDishItemFromCart(model.dish, (item as MenuItem.DishPairItem).categoryId)
    }
}
