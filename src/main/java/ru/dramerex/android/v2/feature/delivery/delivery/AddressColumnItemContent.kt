/*
 * Renders one address row of a lazy list for a given cart type, marking the row checked when its
 * id matches the state's selected address id. Clicks reach the view model through remembered
 * action objects: the row click reports the address together with the cart type, and the edit
 * click hands the address over for editing.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish

internal class AddressColumnItemContent(
    private val items: List<Address>,
    private val viewModel: PickAddressViewModel,
    private val cartType: CartType,
    private val dishList: List<Dish>,
    private val state: PickAddressViewState
): @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val address = items[index]
        val addressString = viewModel.buildAddressNameString(address)
        // Dish-availability text is built only for regular carts with a non-empty dish list; in
        // every other case the row gets null.
        val dishNotAvailableText = if (cartType == CartType.REGULAR
            && dishList.isNotEmpty()
        ) {
            viewModel.buildDishNotAvailableText(address, dishList)
        } else null
        val selectedAddress = state.selectedAddress
        AddressItem(
            address = address,
            addressString = addressString,
            dishNotAvailableText = dishNotAvailableText,
            checked = (selectedAddress != null && address.id == selectedAddress.id),
            onItemClicked = remember(viewModel, address, cartType) {
                ItemClickAction(viewModel, address, cartType)
            },
            onEditClicked = remember(viewModel, address) {
                AddressEditAction(viewModel, address)
            }
        )
    }
}
