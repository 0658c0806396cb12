/*
 * Draws the header block of the preset menu list as a column on the theme background. It shows the
 * delivery address, an optional cart-type selector beneath it, and a compact pickup restaurant
 * card. Everything is read from the state snapshot given at construction. Only the selector calls
 * back into the view model, forwarding the chosen cart type.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem

internal class OrderPresetMenuBottomSheetItem(
    private val state: OrderPresetMenuBottomSheetState,
    private val model: OrderPresetMenuBottomSheetViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The selector is nested inside this block, so with no address string it never shows,
            // whatever the restaurants and menu state are.
            state.addressStr?.let { address ->
                AddressItem(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 10.dp),
                    address = address,
                )
                // The cart type can only be chosen while the preset has no items yet
                val shouldShowSelector = state.run {
                    // Needs both the regular and bezTarelok delivery restaurants and a loaded
                    // menu. The last check is true when preset is null, items is null or items is
                    // empty; for example, a null preset gives null != false, which is true.
                    regularDeliveryRestaurant != null &&
                            bezTarelokDeliveryRestaurant != null &&
                            isMenuLoaded &&
                            (preset?.items?.isEmpty() != false)
                }
                if (shouldShowSelector) {
                    // The change handler is remembered per view model so the selector receives a
                    // stable lambda.
                    CartTypeSelector(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 10.dp),
                        type = state.cartType,
                        onTypeSelected = remember(model) {
                            { cartType: CartType ->
                                model.onCartTypeChanged(cartType)
                            }
                        },
                    )
                }
            }
            state.pickupRestaurantModel?.let { pickupRestaurantModel ->
                RestaurantItem(
                    item = pickupRestaurantModel,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 10.dp),
                    highlighted = false,
                )
            }
        }
    }
}
