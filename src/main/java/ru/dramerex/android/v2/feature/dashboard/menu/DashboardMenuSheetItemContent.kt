/*
 * Renders a lazy-list item that serves as the menu sheet's header: an app bar above a compact list
 * of active orders. Everything it shows comes from the state object and the other values given at
 * construction. It sends two things back out: the measured header height goes to the view model,
 * and user clicks go to the view model or the callbacks.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentActivity
import dev.chrisbanes.haze.HazeState
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuAppBar
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CfmCompactActiveOrdersView

/**
 * Implements the composable function type with a LazyItemScope receiver, so an instance can be
 * passed wherever lazy item content is expected.
 */
class DashboardMenuSheetItemContent(
    private val density: Density,
    private val viewModel: DashboardMenuViewModel,
    private val state: DashboardMenuFragmentState,
    private val activity: FragmentActivity,
    private val hazeState: HazeState,
    private val callbacks: DashboardMenuCallbacks,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Padding comes before onGloballyPositioned, so the reported height excludes the
        // status-bar inset.
        Column(
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                // Reports the measured header height to the view model
                .onGloballyPositioned { coordinates ->
                    viewModel.updateSheetContentHeaderHeight(
                        with(density) {
                            // Converts pixels to dp, so 300 px at density 2.0 is reported as 150
                            // dp; this runs on every layout pass.
                            coordinates.size.height.toDp()
                        },
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The app bar is always expanded here, and both icons pass the host activity to the
            // view model.
            DashboardMenuAppBar(
                showQr = false,
                showChat = state.isNeedToShowChatIcon,
                onQrClick = {
                    viewModel.showQrScanBottomSheet(activity = activity)
                },
                onChatClick = {
                    viewModel.showChatScreen(activity = activity)
                }
            )
            // The order view's clicks are forwarded unchanged to callbacks.
            CfmCompactActiveOrdersView(
                orders = state.activeOrders,
                state = hazeState,
                imageAverageColor = state.imageAverageColor,
                onOrderClicked = { callbacks.onActiveOrderClicked(it) },
            )
        }
    }

}
