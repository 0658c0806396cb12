/*
 * Renders the list row that starts adding a delivery address. Tapping it builds a creation model,
 * wraps it in an intent for the address creation screen and passes that intent to the caller's
 * launcher, so the result comes back through the launcher's callback.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.feature.address.create.CreateAddressActivity
import ru.dramerex.android.v2.feature.address.create.CreateAddressModel
import ru.dramerex.android.v2.feature.address.create.CreateAddressScreenMode
import ru.dramerex.android.v2.feature.delivery.delivery.AddAddressItem

/**
 * Implements the composable item-content function type, so an instance can be handed straight to a
 * lazy list; the item scope is ignored.
 */
class AddAddressItemContent(
    private val context: Context,
    private val createNewAddressLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Both the row and the new address use the regular cart type, and the address opens in add
        // mode, marked as coming from the delivery address selection.
        AddAddressItem(
            modifier = Modifier
                .padding(top = 8.dp),
            cartType = CartType.REGULAR,
            sizeIcon = 20.dp,
            showAddAddressScreen = {
                val createAddressModel = CreateAddressModel(
                    cartType = CartType.REGULAR,
                    mode = CreateAddressScreenMode.Add,
                    fromDeliveryAddressSelection = true,
                )
                val intentToLaunch = CreateAddressActivity.createIntent(context, createAddressModel)
                createNewAddressLauncher.launch(intentToLaunch)
            },
        )
    }
}
