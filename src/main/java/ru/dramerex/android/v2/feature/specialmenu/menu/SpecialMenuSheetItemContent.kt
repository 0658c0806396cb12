/*
 * Renders the top block of the special-menu sheet as one lazy-list item: a title row with an
 * optional chat icon, then the compact list of active orders, pushed below the status bar. The
 * screen state, view model, haze state and callbacks are fixed when the object is built, and
 * calling it inside a LazyItemScope emits the Column. Whenever that Column is laid out, its height
 * is turned into dp and sent back to the view model, so the sheet logic keeps working from the
 * header's current size.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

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
import androidx.compose.ui.unit.dp

import dev.chrisbanes.haze.HazeState

import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CfmCompactActiveOrdersView

internal class SpecialMenuSheetItemContent(
    private val density: Density,
    private val viewModel: SpecialMenuMenuScreenViewModel,
    private val state: SpecialMenuMenuScreenState,
    private val onChatClicked: () -> Unit,
    private val hazeState: HazeState,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .onGloballyPositioned {
                    // The size is in pixels and the injected density turns it into dp, so 300 px
                    // at density 3 becomes 100 dp. The callback sits after the status-bar padding,
                    // so the height it reports leaves that padding out.
                    val headerHeight = with(density) { it.size.height.toDp() }
                    // This runs on every positioning pass, so the view model gets the height again
                    // after any layout change, such as orders appearing or leaving.
                    viewModel.updateSheetContentHeaderHeight(headerHeight)
                },
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SheetContentHeader(
                modifier = Modifier.padding(top = 10.dp),
                text = state.specialMenuCategory?.name ?: "",
                isNeedToShowChatIcon = state.isNeedToShowChatIcon,
                onChatClicked = onChatClicked,
            )

            CfmCompactActiveOrdersView(
                orders = state.activeOrders,
                state = hazeState,
                showOrderTerms = state.showOrderTermsItem,
                imageAverageColor = state.imageAverageColor,
                onOrderTermsClicked = { viewModel.onOrderTermsClicked() },
                onOrderClicked = onActiveOrderClicked,
            )
        }
    }
}
