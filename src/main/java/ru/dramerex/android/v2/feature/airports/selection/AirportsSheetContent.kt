/*
 * Wraps a call to SheetContent in a composable object that holds the view model, the active-order
 * click handler and the snackbar host, so callers pass only a ColumnScope. Snackbar requests from
 * SheetContent are shown by launching a coroutine on the held scope.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

@Suppress("CyclomaticComplexMethod")
internal class AirportsSheetContent(
    private val viewModel: SelectAirportViewModel,
    private val coroutineScope: CoroutineScope,
    private val isSeparateBottomSheet: Boolean,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
    private val snackbarHostState: MutableState<SnackbarHostState>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        SheetContent(
            viewModel = viewModel,
            onShowSnackBar = { reason ->
                coroutineScope.launch {
                    // Dismissing the visible snackbar first lets the new message appear at once,
                    // since showSnackbar suspends until its snackbar is gone and would otherwise
                    // wait behind it.
                    snackbarHostState.value.currentSnackbarData?.dismiss()
                    snackbarHostState.value.showSnackbar(
                        reason,
                        duration = SnackbarDuration.Short,
                    )
                }
            },
            showActiveOrders = !isSeparateBottomSheet,
            onActiveOrderClicked = onActiveOrderClicked,
        )
    }
}
