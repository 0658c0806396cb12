/*
 * Draws the menu's pinned header, with the delivery bar stacked above the category filter row, and
 * reports its measured height to the view model after each layout. Its look depends on
 * isStickyHeaderAtTop: while scrolling it has rounded top corners and a small top gap, and once
 * pinned it is flat and padded below the status bar. Clicks go to the view model, and the activity
 * is passed along wherever a screen or sheet is opened. Search clicks are both tracked and
 * forwarded to callbacks.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.DeliveryInfoView
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem

/**
 * Sticky-шапка меню: `DeliveryInfoView` (адрес/тип доставки) + горизонтальный
 * ряд фильтров (`DashboardMenuFilterItem`). Высота шапки передаётся в
 * [DashboardMenuViewModel.updateStickyHeaderHeight].
 */
@Composable
internal fun DashboardMenuStickyHeader(
    viewModel: DashboardMenuViewModel,
    state: DashboardMenuFragmentState,
    activity: FragmentActivity,
    callbacks: DashboardMenuCallbacks,
    isStickyHeaderAtTop: State<Boolean>,
) {
    // The height is read from the whole column, so it covers the delivery bar and the filter row
    // together.
    Column(
        modifier = Modifier.onGloballyPositioned {
            // The value is in pixels, not dp. It is sent again on every global positioning pass,
            // so the view model sees repeated and changing heights, for example when the padding
            // switches between pinned and scrolling.
            viewModel.updateStickyHeaderHeight(it.size.height)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The onDeliveryClicked lambda is remembered by viewModel, so the same instance is kept
        // across recompositions. The other lambdas are created anew on each pass.
        DeliveryInfoView(
            modifier = Modifier
                .then(
                    if (isStickyHeaderAtTop.value) {
                        // When pinned there is no clip, so the bar is drawn as a square
                        // edge-to-edge strip.
                        Modifier
                    } else {
                        // The clip comes before background, so the color is painted only inside
                        // the 40dp rounded top. Putting background first would fill the square
                        // corners.
                        Modifier.clip(
                            shape = RoundedCornerShape(
                                topStart = 40.dp,
                                topEnd = 40.dp,
                            )
                        )
                    }
                )
                .background(color = AppTheme.colors.background)
                .then(
                    if (isStickyHeaderAtTop.value) {
                        // Because background is applied before this padding, the colored area
                        // extends behind the status bar while the content sits below it.
                        Modifier.windowInsetsPadding(WindowInsets.statusBars)
                    } else {
                        // This fixed 10dp gap is used only while scrolling, where no status bar
                        // inset applies.
                        Modifier.padding(top = 10.dp)
                    }
                ),
            deliveryModel = state.dashboardDeliveryTypeModel,
            lowCostModel = state.lowCostDeliveryModel,
            showDeliveryLabel = !state.isScreenStateLoading,
            isLoaded = isStickyHeaderAtTop.value,
            showChat = state.isNeedToShowChatIcon,
            showBack = false,
            onSelect = viewModel::changeDeliveryType,
            onCardClick = remember(viewModel) { { viewModel.onDeliveryClicked() } },
            onChatClick = { viewModel.showChatScreen(activity) },
            onQrClick = { viewModel.showQrScanBottomSheet(activity) },
            onRetry = viewModel::onLowCostDeliveryButtonClicked,
        )
        // This row has its own background so that list content scrolled under the header does not
        // show through. A filter tap asks the view model to scroll to that category, not just to
        // highlight it.
        DashboardMenuFilterItem(
            modifier = Modifier.background(color = AppTheme.colors.background),
            categories = state.categories,
            activeCategory = state.activeCategory,
            badge = state.filterBadgeCount,
            isLoading = state.isMenuLoading,
            onSearchClick = {
                viewModel.trackSearchClick()
                callbacks.onSearchClicked()
            },
            onFilterClick = viewModel::onDishFiltersClicked,
            onCategoryClicked = { category ->
                viewModel.updateVisibleCategory(category, needToScrollToActiveCategory = true)
            },
        )
    }
}
