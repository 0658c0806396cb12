/*
 * Renders the loyalty program screen: it loads state from the view model once on entry, creates
 * the pager, refresh, focus and modal sheet states, and passes them with the navigation callbacks
 * into LoyaltyProgramScreenContent inside a Scaffold. The view model's state drives a separate
 * burning-points sheet and a loading overlay. Back presses close the modal sheet first and only
 * navigate back once it is hidden.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.loyalty.points.BurningPointsBottomSheet

@Composable
fun LoyaltyProgramScreen(
    viewModel: LoyaltyProgramViewModel,
    onHistoryClick: () -> Unit = {},
    onRulesClick: () -> Unit = {},
    onPointsClick: () -> Unit = {},
    onAction: (LoyaltyAction) -> Unit = {},
    onInfoClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onCardClicked: () -> Unit = {},
    onTermsClick: () -> Unit = {},
) {
    val state = viewModel.state
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    val swipeRefreshState = rememberSwipeRefreshState(false)
    // With skipHalfExpanded the sheet moves only between Hidden and Expanded, so the visibility
    // effect below sees just two cases.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Starts at 0.dp and is remembered across recompositions; it is passed down to the content as
    // a mutable holder rather than a value.
    val bottomSheetMaxHeight = remember { mutableStateOf(0.dp) }

    // The Unit key makes this run once when the screen enters composition, not on each
    // recomposition: the state is refreshed first, then onCardClicked fires.
    LaunchedEffect(Unit) {
        viewModel.updateState()
        onCardClicked()
    }

    // Once the sheet is hidden, reset it to an empty promo code input; while shown, focus the input
    LaunchedEffect(modalSheetState.isVisible) {
        when {
            // The sheet starts Hidden, so this branch also runs on first composition and clears
            // any pending promo code at start.
            !modalSheetState.isVisible -> {
                softwareKeyboardController?.hide()
                viewModel.updatePendingPromoCode(newValue = "")
                viewModel.updateBottomSheetType(type = LoyaltyProgramBottomSheetType.InputPromoCode)
            }

            else -> {
                // runCatching swallows the exception requestFocus throws if the requester is not
                // yet attached to a focusable node.
                kotlin.runCatching { focusRequester.requestFocus() }
            }
        }
    }

    val showBurningPointsBottomSheet = state.showBurningPointsBottomSheet

    // Always enabled, so this handler takes every back press on the screen; hide() suspends, hence
    // the launch in scope.
    BackHandler(enabled = true) {
        when {
            modalSheetState.isVisible ->
                scope.launch { modalSheetState.hide() }

            else -> onBackClick()
        }
    }

    // Its visibility and dismissal come only from view model state, separate from modalSheetState.
    BurningPointsBottomSheet(
        isVisible = showBurningPointsBottomSheet,
        onDismiss = viewModel::onBurningPointsBottomSheetDismissed,
        items = state.burningPointsItems
    )

    Scaffold(
        modifier = Modifier,
        backgroundColor = AppTheme.colors.loyaltyScreenBg,
    ) { paddings ->
        LoyaltyProgramScreenContent(
            paddings = paddings,
            state = state,
            focusRequester = focusRequester,
            model = viewModel,
            scope = scope,
            modalSheetState = modalSheetState,
            swipeRefreshState = swipeRefreshState,
            pagerState = pagerState,
            density = density,
            onCardClick = onCardClicked,
            bottomSheetMaxHeight = bottomSheetMaxHeight,
            onAction = onAction,
            onHistoryClick = onHistoryClick,
            onRulesClick = onRulesClick,
            onPointsClick = onPointsClick,
            onTermsClick = onTermsClick,
            onInfoClick = onInfoClick
        )
    }

    when {
        // Composed after the Scaffold so the overlay draws on top of the content while loading.
        state.isLoading ->
            CfmWidgetProgressIndicatorWithBackground()
    }
}
