/*
 * Click action for one address that routes to editing or selecting by screen mode. It always
 * passes CartType.BEZ_TARELOK rather than the model's cart type.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address

internal class BezTarelokEditAction(
    private val model: ProfileAddressesModel?,
    private val viewModel: ProfileAddressesViewModel,
    private val activity: FragmentActivity,
    private val address: Address,
) : () -> Unit {
    override fun invoke() {
        // A null model or any other mode makes the action do nothing. SelectOrCreate also forwards
        // the model's shouldSendEvent flag.
        when (model?.screenMode) {
            ProfileAddressesScreenMode.AddOrCreate -> viewModel.showEditAddressScreen(
                activity = activity,
                address = address,
                cartType = CartType.BEZ_TARELOK,
                screenMode = model.screenMode,
            )

            ProfileAddressesScreenMode.SelectOrCreate -> viewModel.onItemClicked(
                address = address,
                cartType = CartType.BEZ_TARELOK,
                context = activity,
                shouldSendEvent = model.shouldSendEvent,
            )

            else -> Unit
        }
    }
}
