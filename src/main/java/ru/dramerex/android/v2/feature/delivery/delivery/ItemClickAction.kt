/*
 * Click callback that reports the held address and cart type to the view model's item-click
 * handler.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address

internal class ItemClickAction(
    private val viewModel: PickAddressViewModel,
    private val address: Address,
    private val cartType: CartType
): Function0<Unit> {

    override fun invoke() {
        viewModel.onItemClicked(address, cartType = cartType)
    }
}
