/*
 * Lazy-list item content that draws the add-address entry for one cart type, padded 8 dp from the
 * top.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType

class AddAddressLazyItem(
    private val cartType: CartType,
    private val showAddAddressScreen: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The LazyItemScope receiver is not used; only the stored cart type and the callback that
     * opens the add-address screen are passed on.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) = AddAddressItem(
        modifier = Modifier.padding(top = 8.dp),
        cartType = cartType,
        showAddAddressScreen = showAddAddressScreen,
    )

}
