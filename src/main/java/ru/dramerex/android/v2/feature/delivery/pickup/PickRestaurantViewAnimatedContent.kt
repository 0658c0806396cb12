/*
 * Picks the bottom action of the restaurant picker by the state's cart type. A
 * compliment-in-restaurant cart gets a select button that reports the chosen restaurant id. Every
 * other cart gets the pickup time selector, whose callbacks go to the view model. Each lambda is
 * wrapped in remember, so it is rebuilt only when the inputs it captures change.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.widgets.OrderTimeSelector

@Composable
fun AnimatedVisibilityScope.PickRestaurantViewAnimatedContent(
    state: PickRestaurantViewState,
    onRestaurantSelected: (Int) -> Unit,
    cartType: CartType,
    viewModel: PickRestaurantViewModel,
    onBackClicked: () -> Unit,
) {
    when (state.cartType) {
        CartType.COMPLIMENT_IN_RESTAURANT -> {
            // The button is enabled only when the selected restaurant's pk matches a restaurantId
            // in the filtered list, so a selection hidden by filtering disables it.
            val isRestaurantSelected = state.filteredItems.any { it.restaurantId == state.selectedRestaurant?.pk }
            val addButtonClicked =
                remember(state, onRestaurantSelected) {
                    {
                        // With no selected restaurant the click does nothing; the trailing Unit
                        // keeps the lambda's return type Unit.
                        state.selectedRestaurant?.pk?.let {
                            onRestaurantSelected(it)
                        }
                        Unit
                    }
                }
            SelectRestaurantButton(
                enabled = isRestaurantSelected,
                onClick = addButtonClicked,
            )
        }

        else -> {
            OrderTimeSelector(
                deliveryType = DeliveryType.PICKUP,
                result = state.deliveryTimeResult,
                onTimeChange =
                    remember(viewModel) {
                        { viewModel.updateIntervalPickerModel() }
                    },
                onConfirm =
                    remember(state, viewModel, onBackClicked) {
                        {
                            // A special cart without a chosen time reopens the interval picker
                            // instead of continuing. Otherwise the pickup info is stored before
                            // navigating back.
                            if ((state.cartType == CartType.SPECIAL && state.deliveryTimeResult == null)) {
                                viewModel.updateIntervalPickerModel()
                            } else {
                                viewModel.storePickupInfo()
                                onBackClicked()
                            }
                        }
                    },
                isAsapSelected = state.isAsapSelected,
                onResultSelected =
                    remember(viewModel) {
                        { viewModel.updateAsapState(false) }
                    },
                onAsapSelected =
                    remember(viewModel) {
                        { viewModel.updateAsapState(true) }
                    },
                cartType = cartType,
            )
        }
    }
}
