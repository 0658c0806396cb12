/*
 * Lazy-list item that shows the add-address entry for the BEZ_TARELOK cart type, wired to the
 * given callback that opens the add-address screen.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType

internal class BezTarelokAddAddressItemContent(
    private val state: PickAddressViewState,
    private val showAddAddressScreen: () -> Unit
):  @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Nothing is drawn until the first state has loaded, so before then this item renders
        // empty.
        if (state.firstStateIsLoaded) {
            AddAddressItem(
                Modifier
                    .padding(top = 8.dp),
                cartType = CartType.BEZ_TARELOK,
                showAddAddressScreen = showAddAddressScreen
            )
        }
    }
}
