/*
 * Zero-argument callback that hands its stored address to the view model as the address to edit.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import ru.dramerex.android.service.dto.Address

class EditAddressAction(
    private val viewModel: PickAddressViewModel,
    private val address: Address,
) : () -> Unit {
    override fun invoke() = onClick()
    private fun onClick() = viewModel.updateAddressToEdit(address)
}
