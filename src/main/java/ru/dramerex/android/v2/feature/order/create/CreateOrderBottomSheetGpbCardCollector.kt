/*
 * Opens the card-adding web view with pending GPB card URLs from screen state, then has the view
 * model clear them.
 */
package ru.dramerex.android.v2.feature.order.create

internal class CreateOrderBottomSheetGpbCardCollector(
    private val state: CreateOrderScreenState,
    private val sheet: CreateOrderBottomSheet
) {
    fun run() {
        state.gpbCardUrls?.let { addCardUrls ->
            sheet.showCreateGpbCardWebView(addCardUrls)
            sheet.viewModel.resetGPBAddCardUrls()
        }
    }
}
