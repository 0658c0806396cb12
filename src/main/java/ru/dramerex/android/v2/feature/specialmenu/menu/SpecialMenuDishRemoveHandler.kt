/*
 * Takes a DishItemModel and passes its dish, with the bound item's categoryId, to the view model's
 * removeDishItemFromCart.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class SpecialMenuDishRemoveHandler(
    private val viewModel: SpecialMenuMenuScreenViewModel,
    private val item: MenuItem
) : (DishItemModel) -> Unit {

    override fun invoke(model: DishItemModel) {
        // Casting item throws ClassCastException when it is not a MenuItem.DishPairItem.
        viewModel.removeDishItemFromCart(
            dish = model.dish,
            categoryId = ((item as MenuItem.DishPairItem).categoryId)
        )
    }
}
