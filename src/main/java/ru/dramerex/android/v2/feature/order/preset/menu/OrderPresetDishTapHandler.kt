/*
 * Routes a tapped dish either to the supplied callback or to the view model's add-to-preset
 * action, depending only on whether it contains modifiers.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import ru.dramerex.android.service.dto.Dish

internal class OrderPresetDishTapHandler(
    private val onDishClicked: (Dish) -> Unit,
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
) : (Dish) -> Unit {

    override fun invoke(dish: Dish) {
        // Dishes with modifiers need the details screen; the rest go straight into the preset
        if (dish.isContainsModifiers) {
            onDishClicked(dish)
        } else {
            viewModel.onAddDishToPresetClicked(dish = dish)
        }
    }
}
