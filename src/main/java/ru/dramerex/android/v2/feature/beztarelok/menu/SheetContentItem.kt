/*
 * Builds the top item of the menu's lazy sheet list: a column holding the sheet header, with an
 * optional chat icon, above a compact strip of active orders. The column sits below the status
 * bar. After each layout, its measured height is converted to dp and stored in the view model.
 * Chat and active-order taps go to the callbacks given at construction. The strip also gets the
 * haze state and the image's average color for its background.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import dev.chrisbanes.haze.HazeState
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CfmCompactActiveOrdersView

internal class SheetContentItem(
    private val density: Density,
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val state: BezTarelokMenuState,
    private val onChatClicked: () -> Unit,
    private val hazeState: HazeState,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The padding comes before onGloballyPositioned, so the reported height excludes the
        // status-bar inset.
        Column(
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .onGloballyPositioned(
                    remember(density, viewModel) {
                        { coordinates: LayoutCoordinates ->
                            val height = with(density) { coordinates.size.height.toDp() }
                            // This runs on every global position change, not only the first
                            // layout, so the same height may be sent repeatedly.
                            viewModel.updateSheetContentHeaderHeight(height)
                        }
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SheetContentHeader(needsChatIconButton = state.isNeedToShowChatIcon, onChatClicked = onChatClicked)
            // The wrapper stays the same instance across recompositions while the callback is
            // unchanged.
            val onClick = remember(onActiveOrderClicked) {
                return@remember { activeOrderModel: ActiveOrderItemModel ->
                    onActiveOrderClicked(activeOrderModel)
                }
            }
            CfmCompactActiveOrdersView(
                orders = state.activeOrders,
                imageAverageColor = state.imageAverageColor,
                onOrderClicked = onClick,
                state = hazeState
            )
        }
    }
}
