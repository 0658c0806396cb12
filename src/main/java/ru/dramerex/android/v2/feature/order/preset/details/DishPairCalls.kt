/*
 * The composables that DishPairContent, DishPairItemContent and AddDishSlot call in the form
 * compiled code calls them: their own arguments, then the composer, the changed bits and, where
 * the composable has defaults, the defaults mask (a set bit stands for a parameter left at its
 * default). Those three classes are compiled code written out by hand, and Kotlin source cannot
 * pass a composer to a composable. So each call here wraps the composable in a composable lambda
 * and runs that lambda with the composer it was given; the lambda always runs its body, since the
 * changed bits it is given describe the outer call's parameters, not the lambda's. A value the
 * composable returns is carried out of the lambda.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks

private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

// A null modifier is the default one.
internal fun AddButton(modifier: Modifier?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) {
    runComposable(composer) { AddButton(modifier ?: Modifier, onClick) }
}

// Bit 2 of the mask leaves horizontalPadding at its default.
internal fun MenuPairItem(
    modifier: Modifier?,
    item: MenuItem.DishPairItem,
    horizontalPadding: Float,
    showRestaurantOrders: Boolean,
    isAnyShopToDeliveryAvailable: Boolean,
    callbacks: MediaMenuItemCallbacks,
    emptyContent: ComposableLambda,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val slot = emptyContent as @Composable () -> Unit
    runComposable(composer) {
        if (default and 0b100 != 0) {
            MenuPairItem(
                modifier = modifier ?: Modifier,
                item = item,
                showRestaurantOrders = showRestaurantOrders,
                isAnyShopToDeliveryAvailable = isAnyShopToDeliveryAvailable,
                callbacks = callbacks,
                emptyContent = slot,
            )
        } else {
            MenuPairItem(modifier ?: Modifier, item, horizontalPadding.dp, showRestaurantOrders, isAnyShopToDeliveryAvailable, callbacks, slot)
        }
    }
}

// The lambda is kept in the composition at this place, keyed by key, and given block each time.
internal fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    composableLambda(composer, key, tracked, block)

internal fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    composer: Composer,
    changed: Int,
): MeasurePolicy {
    var policy: MeasurePolicy? = null
    runComposable(composer) { policy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
    return policy!!
}

internal fun Box(modifier: Modifier, composer: Composer, changed: Int) {
    runComposable(composer) { Box(modifier) }
}
