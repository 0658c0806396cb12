/*
 * Adapts the view model's add-dish handler to a no-argument callback, with invoke delegating
 * through addDish.
 */
package ru.dramerex.android.v2.feature.order.preset.details

internal class AddDishClick(
    private val viewModel: OrderPresetDetailsScreenViewModel
) : Function0<Unit> {
    override fun invoke() {
        addDish()
    }

    fun addDish() {
        viewModel.onAddDishClicked()
    }
}
