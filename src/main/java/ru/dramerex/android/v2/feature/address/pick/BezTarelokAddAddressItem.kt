/*
 * Shows the "add address" row for the BEZ_TARELOK cart type in a lazy list. Tapping it asks the
 * view model to open the new-address screen for that cart type.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.core.storage.cart.CartType

internal class BezTarelokAddAddressItem(
    private val state: ProfileAddressesViewModel.State,
    private val viewModel: ProfileAddressesViewModel,
    private val activity: FragmentActivity,
    private val model: ProfileAddressesModel?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Nothing is drawn until the first state has loaded, so the row never shows before the
        // list has data.
        if (state.firstStateIsLoaded) {
            val type = CartType.BEZ_TARELOK
            // With no model, the screen mode falls back to AddOrCreate.
            AddAddressItem(
                type = type,
                onClick = {
                    viewModel.showNewAddressScreen(
                        activity = activity,
                        cartType = type,
                        screenMode = model?.screenMode ?: ProfileAddressesScreenMode.AddOrCreate,
                    )
                },
            )
        }
    }
}
