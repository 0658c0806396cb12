/*
 * Lays out the loyalty screen as a modal bottom sheet over swipe-to-refresh list content. One
 * ModalBottomSheetState is shared by the sheet, built by BottomSheetLayoutContent, and by the
 * list, built through LoyaltyProgramSwipeContent, so either side can open or close the same sheet.
 * The view model, program state and coroutine scope also go to both sides, while the focus
 * requester goes only to the sheet. The padding arrives on each invoke call rather than through
 * the constructor, and it is passed only to the list.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Constructor values are fixed for the life of an instance, while paddingValues is supplied per
 * invoke call. A caller can therefore keep one configuration and still re-run it with new padding.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
internal class LoyaltyProgramScreenContent(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val state: LoyaltyProgramState,
    private val focusRequester: FocusRequester,
    private val viewModel: LoyaltyProgramViewModel,
    private val coroutineScope: CoroutineScope,
    private val swipeRefreshState: SwipeRefreshState,
    private val pagerState: PagerState,
    private val density: Density,
    private val onCardClicked: () -> Unit,
    private val cardHeight: MutableState<Dp>,
    private val onLoyaltyActionClicked: (LoyaltyAction) -> Unit,
    private val onAboutClubClicked: () -> Unit,
    private val onAccumulatePointsClicked: () -> Unit,
    private val onSpendPointsClicked: () -> Unit,
    private val onBloodlustClubClicked: () -> Unit,
    private val onClubClicked: () -> Unit,
) {
    /**
     * paddingValues reaches only the list side, so the sheet is not inset by it.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Only the top corners are rounded (16.dp each) and the bottom two are 0.dp, because the
        // sheet rises from the bottom edge. The sheet content is invoked with this, the scope that
        // ModalBottomSheetLayout provides to sheetContent, so BottomSheetLayoutContent lays its
        // children out inside that scope.
        ModalBottomSheetLayout(
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
            sheetBackgroundColor = AppTheme.colors.background,
            sheetContent = {
                with(BottomSheetLayoutContent(
                    state = state,
                    focusRequester = focusRequester,
                    viewModel = viewModel,
                    coroutineScope = coroutineScope,
                    modalBottomSheetState = modalBottomSheetState,
                )) { invoke() }
            },
            content = {
                LoyaltyProgramSwipeContent(
                    swipeRefreshState = swipeRefreshState,
                    coroutineScope = coroutineScope,
                    viewModel = viewModel,
                    paddingValues = paddingValues,
                    state = state,
                    pagerState = pagerState,
                    density = density,
                    onCardClicked = onCardClicked,
                    cardHeight = cardHeight,
                    modalBottomSheetState = modalBottomSheetState,
                    onLoyaltyActionClicked = onLoyaltyActionClicked,
                    onAboutClubClicked = onAboutClubClicked,
                    onAccumulatePointsClicked = onAccumulatePointsClicked,
                    onSpendPointsClicked = onSpendPointsClicked,
                    onBloodlustClubClicked = onBloodlustClubClicked,
                    onClubClicked = onClubClicked
                )()
            },
        )
    }
}
