/*
 * Draws the airport selection screen as a composable function of scaffold padding, with every
 * dependency passed in through the constructor. The Box stacks its children in order, so later
 * ones are drawn on top: first a column with the header and a bottom-sheet scaffold, then the
 * primary button, the hint, the loading indicator and the snackbar host. The column and the header
 * report their measured heights to the view model in dp. The state then supplies the background
 * alpha, the sheet peek height and which overlays appear. Each change in sheet drag progress
 * restarts an effect that passes the scaffold state to the view model.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.airports.widgets.CfmAirportsHeader
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

@OptIn(
    ExperimentalMaterialApi::class
)
/**
 * Because the class implements a composable (PaddingValues) -> Unit, an instance can be passed
 * wherever a scaffold content lambda is expected.
 */
internal class AirportsSelectionScaffoldContent(
    private val modifier: Modifier,
    private val state: SelectedAirportScreenState,
    private val density: Density,
    private val viewModel: SelectAirportViewModel,
    private val isSeparateBottomSheet: Boolean,
    private val onSelectClicked: () -> Unit,
    private val statusBarHeight: Dp,
    private val snackbarHostState: MutableState<SnackbarHostState>,
    private val onChatClicked: () -> Unit,
    private val scaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // statusBarsPadding is applied before padding(paddingValues), so the two insets add up.
        // The background alpha comes from the state on each recomposition.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(AppTheme.colors.secondaryBackground.copy(state.airportSelectionBackgroundAlpha))
                .statusBarsPadding()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier =
                Modifier
                    .fillMaxSize()
                    .onGloballyPositioned {
                        // Runs on every layout pass and turns pixels into dp with the given
                        // density. For example, 2000 px at density 2.5 is reported as 800.dp.
                        with(density) { viewModel.updateScreenHeight(it.size.height.toDp()) }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CfmAirportsHeader(
                    modifier =
                    Modifier.onGloballyPositioned {
                        // The header height is reported separately from the full column height.
                        with(density) { viewModel.updateAirportsHeaderHeight(it.size.height.toDp()) }
                    },
                    showChatButton = state.isNeedToShowChatIcon,
                    onChatClick = onChatClicked
                )
                val shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
                // The sheet content gets the snackbar state holder so it can show messages in the
                // host drawn at the bottom of the Box. The peek height comes from the state, so
                // the collapsed sheet size changes whenever the view model changes it.
                BottomSheetScaffold(
                    sheetContent = {
                        AirportsSheetContent(
                            viewModel,
                            coroutineScope,
                            isSeparateBottomSheet,
                            onActiveOrderClicked,
                            snackbarHostState
                        )(this)
                    },
                    modifier = Modifier.fillMaxSize(),
                    scaffoldState = scaffoldState,
                    sheetShape = shape,
                    sheetElevation = 0.dp,
                    sheetPeekHeight = state.contentBottomSheetPeekHeight,
                    content = {
                        AirportsSelectionBody(
                            state = state,
                            density = density,
                            viewModel = viewModel,
                            statusBarHeight = statusBarHeight
                        )(it)
                    }
                )


                // The key is the sheet progress, so any change cancels the running effect and
                // starts updateBackgroundAlpha again with the same scaffold state.
                LaunchedEffect(scaffoldState.bottomSheetState.progress) {
                    updateBackgroundAlpha(scaffoldState, viewModel)
                }
            }

            // The button appears only after a delivery time result exists. In separate-sheet mode
            // it calls onSelectClicked. Otherwise it switches the view model to
            // AirportMenuScreenMode.Menu and does not leave the screen.
            if (state.deliveryTimeResult != null) {
                val text = if (isSeparateBottomSheet) "Выбрать" else "К меню"
                val onClick = {
                    if (isSeparateBottomSheet) {
                        onSelectClicked()
                    } else {
                        viewModel.updateAirportScreenMode(AirportMenuScreenMode.Menu)
                    }
                }
                CfmWidgetPrimaryButton(
                    text = text,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(20.dp),
                    onClick = onClick
                )
            }

            // The top padding depends on the status bar height through the view model. The
            // remembered lambdas are rebuilt only when their keys change.
            if (state.showHint) {
                Hint(
                    modifier = Modifier.padding(top = viewModel.getHintTopPadding(statusBarHeight)),
                    state = state,
                    onClick = remember(viewModel) {
                        { viewModel.updateHintVisibility(false) }
                    },
                    onHeightChanged = remember(state, viewModel) {
                        {
                            // Only the first reported height is stored. Once state.hintHeight is
                            // non-null, later reports are ignored. The lambda is keyed on state so
                            // it reads the current hintHeight.
                            if (state.hintHeight == null) viewModel.updateHintHeight(it)
                        }
                    }
                )
            }
            // It is drawn after the button and the hint, so the indicator covers them while
            // loading.
            if (state.isLoading) {
                CfmWidgetProgressIndicatorWithBackground()
            }

            // The host is drawn last so snackbars stay above everything else. Because it reads
            // snackbarHostState.value, replacing that value swaps the host on the next
            // recomposition.
            SnackbarHost(
                hostState = snackbarHostState.value,
                snackbar = { data -> Snackbar(snackbarData = data) }
            )
        }
    }
}
