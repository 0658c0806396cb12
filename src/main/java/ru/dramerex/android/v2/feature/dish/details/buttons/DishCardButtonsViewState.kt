/*
 * Immutable state for a dish card's buttons, carrying the button type, the cart type and the
 * prepared texts and quantity for each display state.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dish.details.mapper.DishSecondaryButtonStyle

/**
 * Callers must pass every field except secondaryButtonStyle, cartType and left, which default to
 * null, REGULAR and null.
 */
data class DishCardButtonsViewState(
    val type: DishCardButtonViewType,
    val secondaryButtonStyle: DishSecondaryButtonStyle? = null,
    val cartType: CartType = CartType.REGULAR,
    val isCompliment: Boolean,
    /**Вид элемента с кол-вом 0*/
    val emptyStatePrice: String,
    /**Вид элемента с кол-вом != 0*/
    val fullStatePrice: String,
    val fullStateQuantityText: String,
    val fullStateQuantity: Int,
    val unavailableText: String,
    val isSecondaryButtonEnabled: Boolean,
    val secondaryButtonTitle: String?,
    val secondaryButtonSubtitle: String,
    val left: Int? = null,
)
