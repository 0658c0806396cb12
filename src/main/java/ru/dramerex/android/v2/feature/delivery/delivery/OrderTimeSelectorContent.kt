/*
 * Composable content, run inside an animated-visibility scope, that stacks an optional
 * low-cost-delivery hint above the order time selector for delivery. Both read the single
 * PickAddressViewState captured at construction, so a new instance is needed to show a changed
 * state. Every selector callback goes back to PickAddressViewModel: opening the interval picker,
 * switching ASAP on or off, and saving delivery info before the caller's select or
 * change-restaurant callback runs.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.foundation.layout.offset
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.OrderTimeSelector
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryHint

class OrderTimeSelectorContent(
    private val state: PickAddressViewState,
    private val cartType: CartType,
    private val viewModel: PickAddressViewModel,
    private val onSelectButtonClicked: () -> Unit,
    private val onChangeDeliveryRestaurantClicked: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
        visibilityScope: AnimatedVisibilityScope
    ) = Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hint fades and expands in only while the state holds a low-cost delivery model.
        // zIndex -1 draws it beneath the selector, and the 10 dp downward offset makes the two
        // overlap; the hint's 20 dp bottom padding leaves room for that overlap.
        AnimatedVisibility(
            visible = state.lowCostDeliveryModel != null,
            modifier = Modifier
                .zIndex(-1f)
                .offset(y = 10.dp),
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // The content stays composed while the exit animation runs, when the model may already
            // be null, so nothing is drawn in that case.
            state.lowCostDeliveryModel?.let {

                // remember keyed on the view model keeps the same lambda instance across
                // recompositions until the view model itself changes.
                val onHintClick: () -> Unit = remember(viewModel) {
                    { viewModel.onLowCostDeliveryHintButtonClicked() }
                }

                LowCostDeliveryHint(
                    modifier = Modifier,
                    model = it,
                    values = PaddingValues(12.dp, 10.dp, 12.dp, 20.dp),
                    shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
                    backgroundColor = AppTheme.colors.lowCostDeliveryPickAddressItemBg,
                    onClick = onHintClick
                )
            }
        }

        // The selected delivery type is always DELIVERY here. hasMultipleRestaurants is true only
        // for more than one delivery restaurant id: one id gives false, two ids give true.
        OrderTimeSelector(
            cartType = cartType,
            deliveryType = DeliveryType.DELIVERY,
            result = state.deliveryTimeResult,
            isAsapSelected = state.isAsapSelected,
            restaurantName = state.deliveryRestaurantName,
            isRestaurantChangeAvailable = state.deliveryRestaurantIds.size > 1,
            onTimeChange = remember(viewModel) {
                {
                    viewModel.updateIntervalPickerModel()
                }
            },
            onResultSelected = remember(viewModel) {
                {
                    viewModel.updateAsapState(false)
                }
            },
            onAsapSelected = remember(viewModel) {
                {
                    viewModel.updateAsapState(true)
                }
            },
            onConfirm = remember(state, viewModel, cartType, onSelectButtonClicked) {
                {
                    // For a SPECIAL cart with no delivery time chosen yet, the select button opens
                    // the interval picker instead of saving. In every other case, delivery info is
                    // saved first and the caller's callback runs afterwards.
                    if (state.cartType == CartType.SPECIAL && state.deliveryTimeResult == null) {
                        viewModel.updateIntervalPickerModel()
                    } else {
                        viewModel.saveDeliveryInfo(cartType)
                        onSelectButtonClicked()
                    }
                }
            },
            onRestaurantChange = remember(
                viewModel,
                cartType,
                onChangeDeliveryRestaurantClicked
            ) {
                {
                    // Delivery info is saved before the caller's restaurant-change callback runs,
                    // always in that order.
                    viewModel.saveDeliveryInfo(cartType)
                    onChangeDeliveryRestaurantClicked()
                }
            }
        )
    }
}
