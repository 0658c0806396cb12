/*
 * The saved order preset's screen: its name, where it is delivered from or picked up, its dishes in
 * pairs with an add slot after the last one, and the button that fills the cart from it. The
 * details sheet holds the description and the delete action. Adding a dish opens the menu,
 * delivery and summary sheets that also create a preset. Everything is read from the view model's
 * state, and every action goes back to the view model or to the activity's callbacks.
 */
package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmBottomSheet
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSecondaryButton
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.order.preset.delivery.OrderPresetDeliverySelectionBottomSheet
import ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheet
import ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheet

@Composable
fun OrderPresetDetailsScreen(
    viewModel: OrderPresetDetailsScreenViewModel,
    callbacks: OrderPresetDetailsScreenCallbacks,
) {
    val state = viewModel.state

    // The editing sheets show only while their flags are set; which one comes next is decided by
    // the view model's handlers.
    OrderPresetDeliverySelectionBottomSheet(
        isVisible = state.isDeliverySelectionBottomSheetVisible,
        selectedDeliveryType = state.temporaryOrderPreset?.selectedDeliveryType ?: DeliveryType.DELIVERY,
        onDismiss = viewModel::onOrderPresetDeliverySelectionBottomSheetDismissed,
        onAddressOrRestaurantSelected = viewModel::onAddressOrRestaurantSelected,
    )
    OrderPresetMenuBottomSheet(
        isVisible = state.isMenuBottomSheetVisible,
        onDismissRequest = viewModel::onOrderPresetMenuBottomSheetDismissed,
        onProceedClick = viewModel::onProceedOrderPresetClicked,
        onBackClick = viewModel::onOrderPresetMenuBottomSheetBackClicked,
    )
    OrderPresetSummaryBottomSheet(
        isVisible = state.isSummaryBottomSheetVisible,
        onBackClicked = viewModel::onBackToOrderPresetMenuClicked,
        onDismissRequest = viewModel::onOrderPresetSummaryBottomSheetDismissed,
        onPresetSaved = viewModel::onPresetSaved,
    )

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
    ) {
        val screenHeight = maxHeight
        LaunchedEffect(screenHeight) { viewModel.onScreenHeightChanged(screenHeight) }

        Column(modifier = Modifier.fillMaxSize()) {
            CfmRedesignTopBar(
                title = state.preset?.name.orEmpty(),
                onBackClick = callbacks.onBackClicked,
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_info_button),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable { viewModel.onDetailsButtonClicked() },
                    tint = AppTheme.colors.redesignPrimaryText,
                )
            }
            SheetContent(
                modifier = Modifier.weight(1f),
                state = state,
                viewModel = viewModel,
            )
            // The cart is filled only from a preset that holds dishes.
            CfmWidgetPrimaryButton(
                modifier = Modifier.padding(20.dp),
                text = "В корзину ${state.amount}".trim(),
                enabled = state.menuState.isNotEmpty(),
                backgroundColor = state.screenMode.getPrimaryButtonColor(),
                onClick = { viewModel.createOrderClicked(callbacks.onCartFilled) },
            )
        }

        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground(mode = state.screenMode)
        }

        state.error?.let { error ->
            CfmWidgetErrorContent(
                error = error,
                onConfirm = viewModel::hideErrorDialog,
            )
        }
    }

    // Deleting closes the screen once the server has removed the preset.
    CfmBottomSheet(
        isVisible = state.isDetailBottomSheetVisible,
        onDismissRequest = viewModel::onDetailsBottomSheetDismissed,
        fullScreen = false,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(AppTheme.colors.background)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = state.preset?.name.orEmpty(),
                style = AppTheme.typography.suisseBodyMedium,
                color = AppTheme.colors.redesignPrimaryText,
            )
            state.preset?.templateComment?.takeIf { it.isNotBlank() }?.let {
                Text(text = it, style = AppTheme.typography.suisseBodyNormal, color = AppTheme.colors.redesignSecondaryText)
            }
            CfmWidgetSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Удалить шаблон",
                onClick = {
                    viewModel.onDetailsBottomSheetDismissed()
                    viewModel.onDeletePresetClicked(callbacks.onBackClicked)
                },
            )
        }
    }
}

/**
 * The place of the preset, then its dishes two to a row. The add slot takes the free half of the
 * last row, or a row of its own when the last row is full.
 */
@Composable
private fun SheetContent(
    modifier: Modifier = Modifier,
    state: OrderPresetDetailsScreenState,
    viewModel: OrderPresetDetailsScreenViewModel,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        item {
            Text(
                text = state.presetAddressStr ?: state.presetRestaurantName.orEmpty(),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                style = AppTheme.typography.suisseBodyNormal,
                color = AppTheme.colors.redesignPrimaryText,
            )
        }
        itemsIndexed(state.menuState) { index, item ->
            if (item is MenuItem.DishPairItem) {
                MenuPairItem(
                    item = item,
                    showRestaurantOrders = false,
                    isAnyShopToDeliveryAvailable = false,
                    callbacks = MediaMenuItemCallbacks(),
                    emptyContent = {
                        if (index == state.menuState.lastIndex && item.secondItem == null) {
                            AddButton(onClick = remember(viewModel) { AddDishClick(viewModel) })
                        }
                    },
                )
            }
        }
        item {
            // A new row with the add button is needed only when there are no dishes or the last pair is full
            val item = state.menuState.lastOrNull() as? MenuItem.DishPairItem
            if (state.menuState.isEmpty() || item?.secondItem != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                ) {
                    AddButton(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(20.dp)),
                        onClick = remember(viewModel) { { viewModel.onAddDishClicked() } },
                    )
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A dish-sized tile with a plus in its middle; a tap adds a dish to the preset.
 */
@Composable
internal fun AddButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}
