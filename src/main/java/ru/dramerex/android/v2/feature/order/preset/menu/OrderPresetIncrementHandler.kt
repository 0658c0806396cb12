/*
 * Forwards an increment tap for a dish straight to the view model and keeps no state of its own.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import ru.dramerex.android.service.dto.Dish

internal class OrderPresetIncrementHandler(
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
) : (Dish) -> Unit {

    override fun invoke(dish: Dish) {
        viewModel.onIncrementItemCountClicked(dish = dish)
    }
}
