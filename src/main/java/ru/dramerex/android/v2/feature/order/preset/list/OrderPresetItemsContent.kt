/*
 * Renders one preset row inside a reorderable column, binding it to the shared screen state, view
 * model and callbacks; the row is draggable only while sort mode is on.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import sh.calvin.reorderable.ReorderableColumnScope

internal class OrderPresetItemsContent(
    private val state: OrderPresetsScreenState,
    private val viewModel: OrderPresetsScreenViewModel,
    private val callbacks: OrderPresetsScreenCallbacks,
) {

    @Composable
    fun ReorderableColumnScope.invoke(index: Int, item: OrderPresetItemModel, isDragging: Boolean) {
        // Keying by item id keeps each row's remembered state tied to its preset when rows move
        // during a drag.
        key(item.id) {
            ReorderableItem {
                OrderPresetItem(
                    modifier = Modifier.then(if (state.isSortModeOn) Modifier.draggableHandle() else Modifier),
                    model = item,
                    elevated = isDragging,
                    isSortModeOn = state.isSortModeOn,
                    onItemClicked = remember(viewModel, callbacks) {
                        {
                            // The view model is told which preset was clicked before navigation to
                            // its details is requested.
                            viewModel.onPresetClicked(it)
                            callbacks.onShowPresetDetailsClicked()
                        }
                    },
                    onEditClicked = remember(viewModel) { { viewModel.onEditPresetClicked(it) } },
                    onDeleteClicked = remember(viewModel) { { viewModel.onDeletePresetClicked(it) } },
                )
            }
        }
    }

}
