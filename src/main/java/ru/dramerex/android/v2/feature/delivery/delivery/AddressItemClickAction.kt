/*
 * Zero-argument click handler that passes its stored address and cart type to the view model's
 * item-click handling whenever it is invoked.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address

class AddressItemClickAction(
    private val viewModel: PickAddressViewModel,
    private val address: Address,
    private val cartType: CartType,
) : () -> Unit {
    override fun invoke() = onClick()
    private fun onClick() = viewModel.onItemClicked(
        address,
        cartType
    )
}
