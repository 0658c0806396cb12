/*
 * Shows the pending NSPK member picker from screen state, then resets that model through the view
 * model.
 */
package ru.dramerex.android.v2.feature.order.create

internal class CreateOrderBottomSheetNspkMemberCollector(
    private val state: CreateOrderScreenState,
    private val sheet: CreateOrderBottomSheet
) {
    fun run() {
        state.selectNspkMemberModel?.let { viewModel ->
            sheet.showSelectNSPKMember(viewModel)
            sheet.viewModel.resetSelectNspkMemberModel()
        }
    }
}
