/*
 * Renders one address row on the BezTarelok screen, checked when its id equals the selected
 * address id. The row is in BezTarelok mode only when the address flag is set and a department
 * number is present; only then, and with a non-empty dish list, is dish-availability text built.
 * The row click always selects with the BEZ_TARELOK cart type.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish

internal class BezTarelokItemContent(
    private val items: List<Address>,
    private val viewModel: PickAddressViewModel,
    private val dishList: List<Dish>,
    private val state: PickAddressViewState
): @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val address = items[index]
        val addressString = viewModel.buildAddressNameString(address)
        val dishNotAvailableText = if (address.isBezTarelokEnabled
            && address.bezTarelokDepartmentNumber != null
            && dishList.isNotEmpty()
        ) {
            viewModel.buildBezTarelokDishNotAvailableText(address, dishList)
        } else null
        val selectedAddress = state.selectedAddress
        AddressItem(
            address = address,
            addressString = addressString,
            dishNotAvailableText = dishNotAvailableText,
            isBezTarelokEnabledScreen = true,
            isBezTarelokMode = address.isBezTarelokEnabled
                    && address.bezTarelokDepartmentNumber != null,
            checked = (selectedAddress != null
                    && address.id == selectedAddress.id),
            onItemClicked = remember(viewModel, address) {
                SelectBezTarelokAddressAction(viewModel, address)
            },
            onEditClicked = remember(viewModel, address) {
                AddressEditAction(viewModel, address)
            }
        )
    }
}
