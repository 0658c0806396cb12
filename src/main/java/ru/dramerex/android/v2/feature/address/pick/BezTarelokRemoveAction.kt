/*
 * Asks the view model to show the removal warning for one address, passing its id as a string;
 * nothing is removed here directly.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.service.dto.Address

internal class BezTarelokRemoveAction(
    private val viewModel: ProfileAddressesViewModel,
    private val activity: FragmentActivity,
    private val address: Address,
) : () -> Unit {
    override fun invoke() {
        viewModel.showRemoveItemWarning(
            activity = activity,
            id = address.id.toString(),
        )
    }
}
