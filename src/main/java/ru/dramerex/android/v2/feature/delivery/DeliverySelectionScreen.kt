/*
 * Builds the delivery-selection screen: a top bar with a back arrow and a delivery-type switch,
 * above a body that shows either the address picker or the restaurant picker. The choice follows
 * the delivery type held in DeliverySelectionViewModel state. The top-bar callbacks first write
 * through one of the two child view models, then hand off to navigation or to the type change. An
 * error overlay from PickAddressViewModel can sit over either body. The screen keeps no state of
 * its own; all three view models are passed in by the caller.
 */
package ru.dramerex.android.v2.feature.delivery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.DeliveryTypeSwitch
import ru.dramerex.android.v2.feature.delivery.delivery.PickAddressView
import ru.dramerex.android.v2.feature.delivery.delivery.PickAddressViewModel
import ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantView
import ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantViewModel

/**
 * All navigation callbacks default to no-ops. goToFavouritesAddresses receives the raw
 * onBackClicked, so that route skips the saving that the top bar's back arrow does first.
 */
@Composable
fun DeliverySelectionScreen(
    cartType: CartType,
    deliverySelectionViewModel: DeliverySelectionViewModel,
    pickAddressViewModel: PickAddressViewModel,
    pickRestaurantViewModel: PickRestaurantViewModel,
    showAddAddressScreen: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onRegularMenuClicked: () -> Unit = {},
    onChangeDeliveryRestaurantClicked: () -> Unit = {},
) {
    // The top-bar lambdas and the body all branch on this one value, so they act on the type that
    // was current when they were composed.
    val deliverySelectionState = deliverySelectionViewModel.state

    Scaffold(
        topBar = {
            ScreenAppBar(
                type = deliverySelectionState.deliveryType,
                modifier = Modifier.statusBarsPadding(),
                onBackClicked = {
                    when (deliverySelectionState.deliveryType) {
                        // Back first saves the visible tab's choice: the address for DELIVERY, the
                        // restaurant for PICKUP. Any other type saves nothing before onBackClicked
                        // runs.
                        DeliveryType.DELIVERY -> pickAddressViewModel.saveDeliveryInfo(cartType)
                        DeliveryType.PICKUP -> pickRestaurantViewModel.storePickupInfo()
                        else -> Unit
                    }
                    onBackClicked.invoke()
                },
                onDeliveryTypeChanged = {
                    when (deliverySelectionState.deliveryType) {
                        // With DELIVERY showing, pickup info is stored. With PICKUP showing,
                        // delivery info is saved with saveDeliveryType = false. Only after that
                        // write are the new type set and the switch tracked.
                        DeliveryType.DELIVERY -> pickRestaurantViewModel.storePickupInfo()
                        DeliveryType.PICKUP -> pickAddressViewModel.saveDeliveryInfo(cartType, shouldSaveDeliveryTimeResult = false)
                        else -> Unit
                    }
                    deliverySelectionViewModel.updateDeliveryType(it)
                    deliverySelectionViewModel.trackSwitchDeliveryType(it)
                }
            )
        },
        backgroundColor = AppTheme.colors.background,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .padding(it)
            ) {
                // A delivery type other than DELIVERY or PICKUP leaves the body as an empty Box.
                when (deliverySelectionState.deliveryType) {
                    DeliveryType.DELIVERY -> {
                        PickAddressView(
                            cartType = cartType,
                            pickAddressViewModel = pickAddressViewModel,
                            showAddAddressScreen = showAddAddressScreen,
                            goToFavouritesAddresses = onBackClicked,
                            onRegularMenuClicked = onRegularMenuClicked,
                            onChangeDeliveryRestaurantClicked = onChangeDeliveryRestaurantClicked
                        )
                    }
                    DeliveryType.PICKUP -> {
                        PickRestaurantView(
                            viewModel = pickRestaurantViewModel,
                            cartType = cartType,
                            onBack = onBackClicked
                        )
                    }
                    else -> {}
                }

                // This is drawn after the picker inside the same Box, so it stacks on top of it.
                // It appears whenever errorString is non-null, even on the pickup tab, and only
                // closeErrorDialog is called to dismiss it.
                pickAddressViewModel.state.errorString?.let { msg ->
                    CfmWidgetErrorContent(
                        error = msg,
                        onConfirm = { pickAddressViewModel.closeErrorDialog() },
                        onDismiss = {
                            pickAddressViewModel.closeErrorDialog()
                        }
                    )
                }
            }
        })
}

/**
 * Lays out the back button and the delivery-type switch side by side. The click handlers are
 * passed straight through, so all saving logic stays in the caller.
 */
@Composable
private fun ScreenAppBar(
    type: DeliveryType,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit = {},
    onDeliveryTypeChanged: (DeliveryType) -> Unit = { }
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 6.dp, end = 55.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBackClicked,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = null,
                )
            }
        )
        // The switch reports the tapped DeliveryType to onDeliveryTypeChanged. The switch itself
        // does not change the type; the caller updates the view model.
        DeliveryTypeSwitch(
            deliveryType = type,
            background = AppTheme.colors.deliveryInfoSwitchLightBg,
            onTypeChange = onDeliveryTypeChanged
        )
    }
}
