/*
 * The delivery tab of the delivery selection screen: the user's addresses as a list of radio rows
 * with an "add address" row under them, and, once an address is chosen, the delivery time
 * selector at the bottom. The BezTarelok cart lists its addresses with BezTarelok delivery first
 * and adds a notice with a way to the regular menu when some addresses have no BezTarelok
 * delivery. The addresses are reloaded on every resume; all actions go to PickAddressViewModel.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.jvm.internal.Ref
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish

@Composable
fun PickAddressView(
    cartType: CartType,
    pickAddressViewModel: PickAddressViewModel,
    showAddAddressScreen: () -> Unit = {},
    goToFavouritesAddresses: () -> Unit = {},
    onRegularMenuClicked: () -> Unit = {},
    onChangeDeliveryRestaurantClicked: () -> Unit = {},
) {
    val state = pickAddressViewModel.state
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) pickAddressViewModel.refreshAddresses()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // This tab is opened without a dish list, so no address gets a dish-availability note.
    val dishList = emptyList<Dish>()

    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.weight(1f)) {
            if (cartType == CartType.BEZ_TARELOK) {
                // Addresses with BezTarelok delivery come first; the notice shows when any other
                // address remains.
                val items = state.addresses.sortedByDescending { it.isBezTarelokEnabled && it.bezTarelokDepartmentNumber != null }
                val hasUnavailableAddresses = Ref.BooleanRef().apply {
                    element = items.any { !(it.isBezTarelokEnabled && it.bezTarelokDepartmentNumber != null) }
                }
                items(
                    count = items.size,
                    key = BezTarelokKeyProvider({ _, item -> (item as Address).id }, items),
                    contentType = BezTarelokItemTypeProvider(items),
                    itemContent = { BezTarelokItemContent(items, pickAddressViewModel, dishList, state)(this, it) },
                )
                item { BezTarelokAddAddressItemContent(state, showAddAddressScreen)(this) }
                item { BezTarelokNotEnableItemContent(hasUnavailableAddresses, onRegularMenuClicked)(this) }
            } else {
                val items = state.addresses
                items(
                    count = items.size,
                    key = { index -> items[index].id },
                    contentType = AddressItemContentTypeProvider(AddressItemDefaultContentType, items),
                    itemContent = { AddressColumnItemContent(items, pickAddressViewModel, cartType, dishList, state)(this, it) },
                )
                if (state.firstStateIsLoaded) {
                    item { AddAddressLazyItem(cartType, showAddAddressScreen)(this) }
                }
            }
        }

        // The time selector slides up from half its height once an address is chosen.
        AnimatedVisibility(
            visible = state.selectedAddress != null,
            enter = fadeIn() + slideInVertically { it / 2 },
            exit = fadeOut() + slideOutVertically { it / 2 },
            content = {
                OrderTimeSelectorContent(
                    state,
                    cartType,
                    pickAddressViewModel,
                    goToFavouritesAddresses,
                    onChangeDeliveryRestaurantClicked,
                )(this)
            },
        )
    }
}
