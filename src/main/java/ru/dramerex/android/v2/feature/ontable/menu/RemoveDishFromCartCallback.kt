/*
 * Removes a dish from the cart through the view model, taking the Dish out of its DishItemModel
 * and tagging it with the category id of the list item.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class RemoveDishFromCartCallback(
    private val viewModel: OnTableMenuViewModel,
    private val item: MenuItem,
) : (DishItemModel) -> Unit {
    override fun invoke(dishItem: DishItemModel) {
        viewModel.removeDishItemFromCart(
            dish = dishItem.dish,
            categoryId = (item as MenuItem.DishPairItem).categoryId,
        )
    }
}
