/*
 * Wraps the loyalty program list in a pull-to-refresh container. A pull past the trigger distance
 * starts a coroutine in the supplied scope that calls LoyaltyProgramRefresh with the view model.
 * The list is built by LoyaltyProgramListContent. Every value except the trigger distance and
 * indicator comes in through the constructor and is passed straight on. This class never sets
 * swipeRefreshState, so the indicator only shows or hides when whoever owns that state changes it.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no remembered state of its own, so building a new instance on each recomposition and
 * invoking it at once keeps nothing between frames; the Compose state objects it receives carry
 * everything that must persist.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
internal class LoyaltyProgramSwipeContent(
    private val swipeRefreshState: SwipeRefreshState,
    private val coroutineScope: CoroutineScope,
    private val viewModel: LoyaltyProgramViewModel,
    private val paddingValues: PaddingValues,
    private val state: LoyaltyProgramState,
    private val pagerState: PagerState,
    private val density: Density,
    private val onCardClicked: () -> Unit,
    private val cardHeight: MutableState<Dp>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val onLoyaltyActionClicked: (LoyaltyAction) -> Unit,
    private val onAboutClubClicked: () -> Unit,
    private val onAccumulatePointsClicked: () -> Unit,
    private val onSpendPointsClicked: () -> Unit,
    private val onBloodlustClubClicked: () -> Unit,
    private val onClubClicked: () -> Unit,
) {
    /**
     * Must be called from a composable context; the one caller shown builds the instance and
     * invokes it in the same expression inside a composable lambda.
     */
    @Composable
    operator fun invoke() {
        // Because the job is launched in the passed coroutineScope, cancelling that scope also
        // cancels an unfinished refresh; the library's default indicator draws the progress, and
        // refreshTrigger passes the 40.dp trigger distance back to it so the spinner and the
        // trigger threshold agree.
        SwipeRefresh(
            state = swipeRefreshState,
            // The refresh itself runs on the IO dispatcher.
            onRefresh = {
                coroutineScope.launch(
                    context = Dispatchers.IO,
                    block = {
                        SetLoadingState(viewModel)()
                    }
                )
            },
            refreshTriggerDistance = 40.dp,
            indicator = { indicatorState, refreshTrigger ->
                SwipeRefreshIndicator(
                    state = indicatorState,
                    refreshTriggerDistance = refreshTrigger
                )
            },
            content = {
                LoyaltyProgramContent(
                    values = paddingValues,
                    state = state,
                    pagerState = pagerState,
                    density = density,
                    onCardClicked = onCardClicked,
                    cardHeight = cardHeight,
                    coroutineScope = coroutineScope,
                    modalBottomSheetState = modalBottomSheetState,
                    onLoyaltyActionClicked = onLoyaltyActionClicked,
                    onAboutClubClicked = onAboutClubClicked,
                    onAccumulatePointsClicked = onAccumulatePointsClicked,
                    onSpendPointsClicked = onSpendPointsClicked,
                    viewModel = viewModel,
                    onBloodlustClubClicked = onBloodlustClubClicked,
                    onClubClicked = onClubClicked
                )()
            },
        )
    }
}
