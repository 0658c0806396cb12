/*
 * Bundles the click handlers for dish card buttons into one value; every handler defaults to a
 * no-op, so callers set only the ones they need, and only the two cart-related handlers receive a
 * CartType.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import ru.dramerex.android.core.storage.cart.CartType

data class DishCardButtonsViewCallbacks(
    val onAddToCartClicked: (CartType) -> Unit = { },
    val onCartClicked: (CartType) -> Unit = { },
    val onPlusClicked: () -> Unit = { },
    val onMinusClicked: () -> Unit = { },
    val onOptionButtonClicked: () -> Unit = { },
    val onReplaceDishClicked: () -> Unit = { },
    val onVirtualDishButtonClicked: () -> Unit = { },
    val onAddToPresetClicked: () -> Unit = { },
    val onBackToPresetClicked: () -> Unit = { },
    val onIncrementDishInPresetClicked: () -> Unit = { },
    val onDecrementDishInPresetClicked: () -> Unit = { },
)
