/*
 * Draws one saved-address row from a mixed item list and reports a tap both to the view model and
 * to the caller.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class AddressItemContent(
    private val items: List<Any>,
    private val viewModel: OrderPresetDeliverySelectionBottomSheetViewModel,
    private val onAddressSelected: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the item at this index is not an OrderPresetAddressItem, so only such items
        // may be routed here.
        val addressItem = items[index] as OrderPresetAddressItem
        // On click the view model receives the address id first; the caller's callback runs after
        // that.
        AddressItem(
            item = addressItem,
            onClick = {
                viewModel.onAddressClicked(addressItem.address.id)
                onAddressSelected()
            }
        )
    }
}
