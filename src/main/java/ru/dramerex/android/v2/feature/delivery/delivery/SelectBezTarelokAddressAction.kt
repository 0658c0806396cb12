/*
 * Click callback that selects the held address through the view model, always with the BEZ_TARELOK
 * cart type rather than one passed in.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address

internal class SelectBezTarelokAddressAction(
    private val viewModel: PickAddressViewModel,
    private val address: Address
): Function0<Unit> {

    override fun invoke() {
        viewModel.onItemClicked(address, CartType.BEZ_TARELOK)
    }
}
