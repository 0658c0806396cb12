/*
 * Lays out the main menu screen for the BezTarelok mode as layers stacked in one full-screen Box,
 * with a draggable bottom sheet as the base layer and overlays placed on top of it. Every layer
 * reads from one BezTarelokMenuState snapshot passed in at construction. User actions go either to
 * the BezTarelokMenuScreenViewModel or to the callbacks supplied by the caller. The measured
 * screen height goes back to the view model on each layout pass. Because Box draws its children in
 * declaration order, the snackbar, the loading indicator and the error content come last so they
 * cover everything declared before them.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dev.chrisbanes.haze.HazeState

import kotlinx.coroutines.CoroutineScope

import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmDragHandle
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.beztarelok.widgets.ClosedRestaurantInformation
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DeliveryNotAvailable
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * Holds everything one frame of the screen needs, so that the caller can build an instance and
 * call it like a composable function. The state, the scaffold state and the callbacks are fixed
 * for the instance, so a new state requires a new instance.
 */
@Suppress("LongParameterList")
internal class BezTarelokMenuScreenBody(
    private val density: Density,
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val state: BezTarelokMenuState,
    private val scaffoldState: BottomSheetScaffoldState,
    private val snackbarHostState: MutableState<SnackbarHostState>,
    private val animatedPeekHeight: State<Dp>,
    private val hazeState: HazeState,
    private val onDishClicked: (Pair<Dish, String>) -> Unit,
    private val showSignUpScreen: (() -> Unit) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onChatClicked: () -> Unit,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
    private val onSearchClicked: () -> Unit,
    private val onCartClicked: () -> Unit,
) {

    /**
     * Draws the whole screen inside the padding given by the enclosing scaffold. It has no return
     * value and does its work only through the composables it emits.
     */
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The height is reported after padding, so the view model gets the space that is left once
        // the outer insets are taken off.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(paddingValues)
                // Reports the laid-out screen height to the view model
                .onGloballyPositioned { coordinates: LayoutCoordinates ->
                    viewModel.updateScreenHeight(with(density) { coordinates.size.height.toDp() })
                }
        ) {

            // Reading the animated value here makes this scope recompose on every animation frame,
            // so the sheet's peek height follows the animation smoothly.
            val sheetPeekHeight = animatedPeekHeight.value
            // Dragging is blocked while the menu loads and while the sticky header sits at the
            // top. In the second case, vertical gestures stay with the sheet's own content.
            val sheetSwipeEnabled = !state.isMenuLoading && !state.isStickyHeaderAtTop

            // The sheet and the scaffold have transparent colours and no elevation, so the look
            // comes from BezTarelokMenuSheetLambda and BezTarelokMenuHeaderLambda, which share hazeState for
            // the blur effect.
            BottomSheetScaffold(
                sheetContent = {
                    BezTarelokMenuSheetLambda(
                        viewModel = viewModel,
                        hazeState = hazeState,
                        onDishClicked = onDishClicked,
                        showSignUpScreen = showSignUpScreen,
                        coroutineScope = coroutineScope,
                        scaffoldState = scaffoldState,
                        onChatClicked = onChatClicked,
                        onActiveOrderClicked = onActiveOrderClicked,
                        onSearchClicked = onSearchClicked,
                    )(this)
                },
                modifier = Modifier.fillMaxSize(),
                scaffoldState = scaffoldState,
                sheetPeekHeight = sheetPeekHeight,
                sheetContainerColor = Color.Transparent,
                sheetTonalElevation = 0.dp,
                sheetShadowElevation = 0.dp,
                sheetDragHandle = { CfmDragHandle() },
                sheetSwipeEnabled = sheetSwipeEnabled,
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                content = {
                    BezTarelokMenuHeaderLambda(
                        hazeState = hazeState,
                        density = density,
                        viewModel = viewModel,
                    )(it)
                },
            )

            // Shows the active orders just below the pinned sticky header. The header height is in
            // pixels and becomes the top offset: 120 px at density 3 gives 40 dp, plus 4 dp, so a
            // 44 dp gap. The height check keeps the overlay hidden until the header has been
            // measured. It slides in from half its own height above over one second, and it
            // disappears at once when hidden.
            AnimatedVisibility(
                visible = state.isStickyHeaderAtTop
                        && state.activeOrders.isNotEmpty()
                        && state.stickyHeaderHeight > 0,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 4.dp + with(density) { state.stickyHeaderHeight.toDp() }),
                enter = fadeIn(animationSpec = tween(1000), initialAlpha = 0f) +
                        slideInVertically(animationSpec = tween(1000), initialOffsetY = { it / -2 }),
                exit = fadeOut(animationSpec = tween(0)),
                content = {
                    BezTarelokMenuActiveOrderLambda(
                        state = state,
                        onActiveOrderClicked = onActiveOrderClicked,
                    )(this)
                }
            )

            // Pins the bottom widgets to the lower edge, above the sheet.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only one bottom block is shown, in fixed priority. Unavailable delivery comes
                // first, then a closed restaurant, and otherwise the cart and delivery price. For
                // example, if both reasons are set, only DeliveryNotAvailable appears.
                when {
                    state.deliveryNotAvailableReason != null -> {
                        DeliveryNotAvailable(text = state.deliveryNotAvailableReason)
                    }
                    state.restaurantClosedInformation != null -> {
                        ClosedRestaurantInformation(text = state.restaurantClosedInformation)
                    }
                    else -> {
                        // The cart button stays hidden while the menu loads, even if
                        // showCartButton is true.
                        AnimatedVisibility(
                            visible = state.showCartButton && !state.isMenuLoading,
                            enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
                            exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 }),
                            content = {
                                CartButtonVisibilityContent(
                                    state = state,
                                    viewModel = viewModel,
                                    onCartClicked = onCartClicked,
                                )(this)
                            }
                        )
                        // The delivery price shows only when there is a price model and the menu
                        // is not loading. It slides by half its height with no fade.
                        AnimatedVisibility(
                            visible = state.deliveryPriceModel != null && !state.isMenuLoading,
                            enter = slideInVertically { it / 2 },
                            exit = slideOutVertically { it / 2 },
                            content = {
                                DeliveryPriceVisibilityContent(state = state)(this)
                            }
                        )
                    }
                }
            }

            // Placed after the other layers so snackbars draw over the sheet and the bottom
            // widgets. The host is read from a MutableState, so replacing it causes recomposition.
            SnackbarHost(
                hostState = snackbarHostState.value,
                snackbar = { Snackbar(snackbarData = it) }
            )

            // The full-screen progress indicator appears only for a screen-state reload that is
            // not the first one, and only while the menu itself is not loading. This keeps it from
            // stacking with the menu's own loading display.
            if (state.isScreenStateLoading && !state.fistStateLoading && !state.isMenuLoading) {
                CfmWidgetProgressIndicatorWithBackground(mode = DramerexMode.BezTarelok)
            }

            // Error content is drawn last, over every other layer. The confirm lambda is remembered
            // per view model so its identity stays stable across recompositions. Confirming only
            // hides the dialog through the view model.
            state.error?.let { error ->
                CfmWidgetErrorContent(
                    error = error,
                    onConfirm = remember(viewModel) { { viewModel.hideErrorDialog() } }
                )
            }
        }
    }

}
