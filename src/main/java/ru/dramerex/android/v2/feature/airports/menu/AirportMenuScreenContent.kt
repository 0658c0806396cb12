/*
 * Draws the airport pickup menu screen from one AirportMenuState snapshot. It sends user actions
 * either to AirportMenuViewModel methods or to the callbacks passed in by the caller. The caller
 * also owns the list scroll state and the alpha animation that fades the menu rows, so it can
 * drive both from outside. Everything sits inside one Box: a header, filter bar, active orders and
 * menu list stacked in a Column, with loading, cart, delivery, progress and error overlays on top.
 */
package ru.dramerex.android.v2.feature.airports.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.ChatIconButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.airports.widgets.CfmAirportPickupInfoItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuCartButton
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DeliveryNotAvailable
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CfmCompactActiveOrdersView

/**
 * Scaffold content of the airport menu screen.
 */
internal class AirportMenuScreenContent(
    private val state: AirportMenuState,
    private val viewModel: AirportMenuViewModel,
    private val onSearchScreenClicked: () -> Unit,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
    private val lazyListState: LazyListState,
    private val menuItemsAlpha: Animatable<Float, AnimationVector1D>,
    private val onDishClicked: (Pair<Dish, String?>) -> Unit,
    private val showSignUpScreen: (() -> Unit) -> Unit,
    private val onDeliveryInfoClicked: () -> Unit,
    private val onChatClicked: () -> Unit,
    private val onCartClicked: () -> Unit,
) {
    /**
     * Declared as an operator so the holder can be called like a composable function with the
     * padding values the enclosing scaffold supplies.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Box children are drawn in declaration order, so each overlay below the Column paints
        // above the ones before it and the error content ends up on top of everything.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(
                    paddingValues = paddingValues
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The pickup info takes weight 1f, so the chat icon keeps its own width and the
                // info fills whatever horizontal space is left.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.dp
                        )
                        .padding(
                            top = 16.dp
                        ),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 10.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CfmAirportPickupInfoItem(
                        modifier = Modifier.weight(1f),
                        time = state.pickupTime,
                        restaurant = state.pickupRestaurant,
                        onClick = onDeliveryInfoClicked,
                    )
                    // When the flag is false, no icon is placed and the pickup info stretches
                    // across the whole row.
                    if (state.isNeedToShowChatIcon) {
                        ChatIconButton(
                            onClick = onChatClicked,
                        )
                    }
                }
                // The search action records a tracking call on the view model before it navigates.
                // Category taps are forwarded as the category string with a fixed true flag.
                DashboardMenuFilterItem(
                    categories = state.categories,
                    activeCategory = state.activeCategory,
                    badge = state.filterBadgeCount,
                    isLoading = state.isMenuLoading,
                    onSearchClick = {
                        viewModel.trackSearchClick()
                        onSearchScreenClicked()
                    },
                    onFilterClick = {
                        viewModel.onDishFiltersClicked()
                    },
                    onCategoryClicked = { category: String ->
                        viewModel.updateVisibleCategory(category, true)
                    },
                )
                // The active orders strip is left out entirely while the menu is loading, so it
                // only appears once isMenuLoading turns false.
                if (!state.isMenuLoading) {
                    CfmCompactActiveOrdersView(
                        modifier = Modifier
                            .padding(
                                top = 10.dp
                            ),
                        orders = state.activeOrders,
                        state = null,
                        onOrderClicked = { order: ActiveOrderItemModel ->
                            onActiveOrderClicked(order)
                        },
                    )
                }
                // The 60dp bottom content padding lets the last row scroll above the bottom edge,
                // where the cart button and the delivery banner are aligned.
                LazyColumn(
                    state = lazyListState,
                    contentPadding = PaddingValues(
                        bottom = 60.dp
                    ),
                ) {
                    // Lazy list keys must be unique within the list, and Compose throws on
                    // duplicates. A dish pair's key joins the category id, the first dish pk and
                    // the second dish pk. For example, category "c1" with dishes 10 and 11 gives
                    // "c1_10_11". A missing second dish is interpolated as "null", giving
                    // "c1_10_null".
                    items(
                        items = state.menuState,
                        key = { menuItem: MenuItem ->
                            when (menuItem) {
                                is MenuItem.CategoryTitleItem -> {
                                    // A title row is keyed by its id alone, so that id must not
                                    // equal any of the composite pair keys in the same list.
                                    menuItem.id
                                }
                                is MenuItem.DishPairItem -> {
                                    "${menuItem.categoryId}_${menuItem.firstItem.dish.pk}_${menuItem.secondItem?.dish?.pk}"
                                }
                            }
                        },
                    ) { item ->
                        when (item) {
                            is MenuItem.CategoryTitleItem -> {
                                MenuTitleItem(
                                    name = item.name,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            vertical = AppTheme.dimensions.paddingSmall
                                        )
                                        .graphicsLayer {
                                            // Reading the animated value inside the graphicsLayer
                                            // block means each animation frame only redraws the
                                            // layer instead of recomposing the item.
                                            alpha = menuItemsAlpha.value
                                        },
                                )
                            }
                            is MenuItem.DishPairItem -> {
                                // A row holds one or two dishes because secondItem is nullable.
                                // Taps are passed to onDishClicked as a Dish and category pair, and
                                // showSignUpScreen receives a function to run later.
                                // AirportMenuItemContent fades the row with the same alpha source
                                // as the title rows, so titles and dish rows fade together.
                                AirportMenuItemContent(
                                    items = state.menuState,
                                    menuItemsAlpha = menuItemsAlpha,
                                    viewModel = viewModel,
                                    onDishClicked = onDishClicked,
                                    showSignUpScreen = showSignUpScreen,
                                )(this, state.menuState.indexOf(item))
                            }
                        }
                    }
                }
            }
            // The loading animation is centred over the Box rather than placed in the Column, so
            // it overlays the filter bar and the list area instead of pushing them down.
            if (state.isMenuLoading) {
                MenuLoadingAnimationItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(
                            alignment = Alignment.Center,
                        )
                        .padding(
                            start = AppTheme.dimensions.paddingHorizontal,
                            end = AppTheme.dimensions.paddingHorizontal,
                            bottom = 10.dp
                        ),
                )
            }
            // The button needs four things at once: the show flag, a finished menu load, no
            // delivery-unavailable reason and a non-null cartButtonState. Because of this it never
            // shares the BottomCenter slot with the DeliveryNotAvailable banner.
            if (state.showCartButton && !state.isMenuLoading && state.deliveryNotAvailableReason == null) {
                state.cartButtonState?.let { cartButtonState ->
                    DashboardMenuCartButton(
                        modifier = Modifier
                            .align(
                                alignment = Alignment.BottomCenter,
                            )
                            .padding(
                                start = 28.dp,
                                end = 28.dp,
                                bottom = 20.dp
                            ),
                        model = cartButtonState,
                        onClick = {
                            // Without a pickup restaurant the cart can't be opened yet
                            if (state.restaurantId == null) onDeliveryInfoClicked() else onCartClicked()
                        },
                    )
                }
            }
            // The banner appears exactly when the cart button is suppressed by the same condition,
            // and it fills that same bottom centre position.
            if (state.deliveryNotAvailableReason != null) {
                DeliveryNotAvailable(
                    modifier = Modifier.align(
                        alignment = Alignment.BottomCenter,
                    ),
                    text = state.deliveryNotAvailableReason,
                )
            }
            // This full-screen indicator is skipped while isFirstStateLoading is true, so it only
            // covers later reloads of the screen state.
            if (state.isScreenStateLoading && !state.isFirstStateLoading) {
                CfmWidgetProgressIndicatorWithBackground()
            }
            // The error content is the last child, so it covers everything else. Its action only
            // asks the view model to hide the error dialog; clearing state.error is left to the
            // view model.
            if (state.error != null) {
                CfmWidgetErrorContent(
                    error = state.error,
                    onConfirm = {
                        viewModel.hideErrorDialog()
                    },
                )
            }
        }
    }
}
