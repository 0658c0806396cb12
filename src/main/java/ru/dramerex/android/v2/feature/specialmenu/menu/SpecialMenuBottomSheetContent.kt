/*
 * Draws the special-menu screen as a stack of layers in one full-size box: a bottom-sheet scaffold
 * with the menu sheet over the category image, a floating active-order card, a bottom bar
 * with the cart button or a delivery notice, a snackbar host, and loading and error overlays. The
 * view model and the state object supply each layer's visibility and content. Later children in
 * the box draw above earlier ones, so the error content covers everything. Besides handling
 * clicks, the screen feeds the measured screen height back to the view model.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dev.chrisbanes.haze.HazeState

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DeliveryNotAvailable
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * Holds the screen's collaborators and callbacks; calling the instance as a composable renders the
 * layers from the state it was built with.
 */
@Suppress("CyclomaticComplexMethod")
internal class SpecialMenuBottomSheetContent(
    private val density: Density,
    private val viewModel: SpecialMenuMenuScreenViewModel,
    private val state: SpecialMenuMenuScreenState,
    private val scaffoldState: BottomSheetScaffoldState,
    private val snackbarHostState: MutableState<SnackbarHostState>,
    private val animatedPeekHeight: State<Dp>,
    private val hazeState: HazeState,
    private val onDishClicked: (Dish, Int, String?) -> Unit,
    private val showSignUpScreen: (onSuccess: () -> Unit) -> Unit,
    private val onBackClicked: () -> Unit,
    private val onLinkClicked: (link: String) -> Unit,
    private val onChatClicked: () -> Unit,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onCartClicked: (Int) -> Unit,
) {
    /**
     * The scaffold padding is applied to the whole box, so the measured height reported to the
     * view model excludes that padding.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // onGloballyPositioned runs after every layout pass, so the view model receives the height
        // again whenever the size or position changes.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
                    .padding(paddingValues)
                    .onGloballyPositioned {
                        // Report the measured height of the screen in dp
                        viewModel.updateScreenHeight(with(density) { it.size.height.toDp() })
                    },
        ) {
            // The sheet holds the menu list and the body holds the category image, and all
            // colours and elevations are transparent or zero, so the look comes from those two.
            // The scaffold drives scaffoldState and applies the animated peek height. Swiping is
            // blocked while the menu loads or while the sticky header sits at the top.
            BottomSheetScaffold(
                sheetSwipeEnabled =
                    !state.isMenuLoading &&
                        !state.isStickyHeaderAtTop,
                scaffoldState = scaffoldState,
                sheetPeekHeight = animatedPeekHeight.value,
                sheetContainerColor = Color.Transparent,
                sheetTonalElevation = 0.dp,
                sheetShadowElevation = 0.dp,
                sheetDragHandle = {},
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                modifier = Modifier.fillMaxSize(),
                sheetContent = {
                    SpecialMenuScaffoldContent(
                        viewModel = viewModel,
                        hazeState = hazeState,
                        menuState = state,
                        onDishClicked = onDishClicked,
                        showSignUpScreen = showSignUpScreen,
                        onBackClicked = onBackClicked,
                        onLinkClicked = onLinkClicked,
                        onChatClicked = onChatClicked,
                        onActiveOrderClicked = onActiveOrderClicked,
                        coroutineScope = coroutineScope,
                        scaffoldState = scaffoldState,
                    )
                },
            ) {
                SpecialMenuMenuHeaderContent(state, density, viewModel, onBackClicked)(it)
            }

            // Appears only when the sticky header is at the top, there is at least one active
            // order and the header has a measured height above zero. It sits 4 dp below the
            // header, whose height is converted from pixels to dp. It fades in over one second
            // while sliding down from half its own height above. It disappears at once, because
            // the exit fade lasts zero milliseconds.
            AnimatedVisibility(
                visible = state.isStickyHeaderAtTop && state.activeOrders.isNotEmpty() && state.stickyHeaderHeight > 0,
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 4.dp + with(density) { state.stickyHeaderHeight.toDp() }),
                enter =
                    fadeIn(animationSpec = tween(durationMillis = 1000)) +
                        slideInVertically(
                            animationSpec = tween(durationMillis = 1000),
                            initialOffsetY = { -it / 2 },
                        ),
                exit = fadeOut(animationSpec = tween(durationMillis = 0)),
            ) {
                SpecialMenuActiveOrdersContent(
                    state = state,
                    onActiveOrderClicked = onActiveOrderClicked,
                )(this)
            }

            // The column is anchored to the bottom centre, so its children stack upward from the
            // bottom edge.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                // A delivery-unavailable reason replaces both the cart button and the delivery
                // summary.
                if (state.deliveryNotAvailableReason != null) {
                    DeliveryNotAvailable(
                        text = state.deliveryNotAvailableReason,
                    )
                } else {
                    // Enters and exits by fading and sliding half its own height from below. The
                    // slot shrinks away when there is no cart state.
                    AnimatedVisibility(
                        visible = state.cartButtonState != null,
                        enter =
                            fadeIn() +
                                slideInVertically(
                                    initialOffsetY = { it / 2 },
                                ),
                        exit =
                            fadeOut() +
                                slideOutVertically(
                                    targetOffsetY = { it / 2 },
                                ),
                    ) {
                        SpecialMenuCartButton(
                            state = state,
                            model = viewModel,
                            onCartClicked = onCartClicked,
                        )
                    }

                    // Needs a price model and a finished menu load, and it slides without fading.
                    // It drops out again whenever the menu starts reloading.
                    AnimatedVisibility(
                        visible = state.deliveryPriceModel != null && !state.isMenuLoading,
                        enter =
                            slideInVertically(
                                initialOffsetY = { it / 2 },
                            ),
                        exit =
                            slideOutVertically(
                                targetOffsetY = { it / 2 },
                            ),
                    ) {
                        SpecialMenuDeliveryPrice(state = state)
                    }
                }
            }

            // The host is read from a MutableState, so assigning a new SnackbarHostState
            // recomposes this host against it.
            SnackbarHost(
                hostState = snackbarHostState.value,
                snackbar = { Snackbar(it) },
            )

            // The overlay spinner appears only for loads after the first one, since the first-load
            // case is excluded here.
            if (state.isScreenStateLoading && !state.isFirstStateLoading) {
                CfmWidgetProgressIndicatorWithBackground()
            }

            // Stays visible until the button tells the view model to hide the error.
            if (state.error != null) {
                CfmWidgetErrorContent(
                    error = state.error,
                    onConfirm = { viewModel.hideErrorDialog() },
                )
            }
        }
    }
}
