/*
 * Each call, whatever string it is given, asks the view model to disable the zoom animation.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

internal class OrderPresetZoomHandler(
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.disableZoomAnimation()
    }
}
