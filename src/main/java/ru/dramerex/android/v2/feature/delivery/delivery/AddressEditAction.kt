/*
 * Edit callback that hands the held address to the view model as the address to edit.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import ru.dramerex.android.service.dto.Address

internal class AddressEditAction(
    private val viewModel: PickAddressViewModel,
    private val address: Address
): Function0<Unit> {

    override fun invoke() {
        viewModel.updateAddressToEdit(address = address)
    }
}
