/*
 * Renders the action area of a dish card by choosing one button composable from the state's view
 * type and wiring its clicks to the matching callback. Each handler is wrapped in remember, so the
 * lambda stays the same across recompositions until its keys change. Only the state fields the
 * chosen branch reads affect what is shown.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.dramerex.android.core.storage.cart.CartType

/**
 * A neutral state whose type is None, which DishCardButtonsView renders as nothing, with empty
 * texts, zero quantity and the REGULAR cart type.
 */
private val defaultDishCardButtonsViewState = DishCardButtonsViewState(
    type = DishCardButtonViewType.None,
    cartType = CartType.REGULAR,
    emptyStatePrice = "",
    fullStatePrice = "",
    fullStateQuantityText = "",
    fullStateQuantity = 0,
    isCompliment = false,
    left = null,
    unavailableText = ""
)

// Shows the button set that matches the state's view type.
@Composable
fun DishCardButtonsView(
    modifier: Modifier = Modifier,
    state: DishCardButtonsViewState,
    callbacks: DishCardButtonsViewCallbacks
) {
    // Every branch passes state.cartType as the button type, so the same branch can look different
    // per cart type.
    when (state.type) {
        // The add-to-cart handler always sends COMPLIMENT_IN_RESTAURANT, whatever state.cartType
        // holds.
        DishCardButtonViewType.AvailableWithOptions -> {
            AvailableWithOptionsButton(
                modifier, type = state.cartType, buttonText = state.availableWithOptionsButtonText, label = state.availableWithOptionsLabel, compliment = state.isCompliment,
                onClick = remember(callbacks) { { callbacks.onOptionButtonClicked() } },
                onAddToCart = remember(callbacks) { { CartType.COMPLIMENT_IN_RESTAURANT.let { callbacks.onAddToCartClicked(it) } } }
            )
        }

        // Adds the dish as an in-restaurant compliment, not into state.cartType.
        DishCardButtonViewType.AddCompliment -> {
            AddComplimentButton(
                modifier, type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onAddToCartClicked(CartType.COMPLIMENT_IN_RESTAURANT) } }
            )
        }

        // The fixed label and emptyStatePrice reuse the generic button, and the click goes to the
        // replace flow instead of the cart.
        DishCardButtonViewType.ReplaceDish -> {
            MultiStateButton(
                modifier,
                label = "Заменить",
                price = state.emptyStatePrice,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onReplaceDishClicked() } }
            )
        }

        DishCardButtonViewType.VirtualDish -> {
            VirtualDishButton(
                modifier = modifier,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onVirtualDishButtonClicked() } }
            )
        }

        // Same button shape as ReplaceDish, but the click adds the dish to the preset.
        DishCardButtonViewType.EmptyOrderPreset -> {
            MultiStateButton(
                modifier,
                label = "Добавить",
                price = state.emptyStatePrice,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onAddToPresetClicked() } }
            )
        }

        // For presets, left is forced to null and compliment to false, ignoring state.left and
        // state.isCompliment.
        DishCardButtonViewType.FullOrderPreset -> {
            FullCartButton(
                modifier,
                price = state.fullStatePrice,
                quantityText = state.fullStateQuantityText,
                quantity = state.fullStateQuantity,
                left = null,
                compliment = false,
                type = state.cartType,
                onClick = remember(callbacks) { { callbacks.onBackToPresetClicked() } },
                onMinus = remember(callbacks) { { callbacks.onDecrementDishInPresetClicked() } },
                onPlus = remember(callbacks) { { callbacks.onIncrementDishInPresetClicked() } }
            )
        }

        // Draws nothing, so the modifier is not applied either.
        DishCardButtonViewType.None -> {}

        // The state is a remember key because the handler reads state.cartType; with callbacks as
        // the only key, the lambda would keep the cart type from its first composition.
        DishCardButtonViewType.Empty -> {
            EmptyCartButton(
                modifier, type = state.cartType, price = state.emptyStatePrice,
                onClick = remember(callbacks, state) { { callbacks.onAddToCartClicked(state.cartType) } }
            )
        }

        // As in Empty, the state key keeps the cart type current for the click; the minus and plus
        // handlers read no state, so they are keyed on callbacks alone.
        DishCardButtonViewType.Full -> {
            FullCartButton(
                modifier, quantityText = state.fullStateQuantityText, price = state.fullStatePrice, quantity = state.fullStateQuantity,
                left = state.left, compliment = state.isCompliment, type = state.cartType,
                onClick = remember(state, callbacks) { { callbacks.onCartClicked(state.cartType) } },
                onMinus = remember(callbacks) { { callbacks.onMinusClicked() } },
                onPlus = remember(callbacks) { { callbacks.onPlusClicked() } }
            )
        }

        // The cart type chosen inside ComplimentButtons is passed through unchanged.
        DishCardButtonViewType.Compliment -> {
            ComplimentButtons(
                modifier, type = state.cartType,
                onAddToCart = remember(callbacks) { { callbacks.onAddToCartClicked(it) } }
            )
        }

        DishCardButtonViewType.Unavailable -> {
            // No callbacks are wired, so this branch only shows unavailableText.
            UnavailableForOrderButton(modifier, text = state.unavailableText, type = state.cartType)
        }
    }
}
