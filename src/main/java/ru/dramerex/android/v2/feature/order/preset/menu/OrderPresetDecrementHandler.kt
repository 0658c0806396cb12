/*
 * Turns a decrement tap on a list item model into a view model call by unwrapping the Dish it
 * carries.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

internal class OrderPresetDecrementHandler(
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
) : (DishItemModel) -> Unit {

    override fun invoke(dish: DishItemModel) {
        viewModel.onDecrementItemCountClicked(dish = dish.dish)
    }
}
