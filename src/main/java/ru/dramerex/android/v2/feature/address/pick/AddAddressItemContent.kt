/*
 * Renders the add-address entry of a lazy list and wires its click to the view model's new-address
 * screen. Both the cart type shown and the click fall back to defaults when the model is null.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.core.storage.cart.CartType

internal class AddAddressItemContent(
    private val model: ProfileAddressesModel?,
    private val viewModel: ProfileAddressesViewModel,
    private val activity: FragmentActivity,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        AddAddressItem(
            model?.cartType ?: CartType.REGULAR,
            remember(model, viewModel, activity) {
                {
                    // Without a model, the new-address screen opens with a regular cart in
                    // AddOrCreate mode.
                    viewModel.showNewAddressScreen(
                        activity = activity,
                        cartType = model?.cartType ?: CartType.REGULAR,
                        screenMode = model?.screenMode ?: ProfileAddressesScreenMode.AddOrCreate,
                    )
                }
            },
        )
    }
}
