/*
 * Renders the preset-menu sheet body by calling OrderPresetMenuBottomSheetContent with the view
 * model as receiver. It passes the proceed and back callbacks straight through and adds a
 * dish-click handler that opens dish details.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.service.dto.Dish

internal class OrderPresetMenuBottomSheetBoxContent(
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
    private val context: Context,
    private val onProceedClicked: () -> Unit,
    private val onBackClicked: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
        // Remembered per context and view model, so the lambda keeps its identity across
        // recompositions. The cart type is read from state at click time, not when the lambda is
        // built.
        val onDishClick = remember(
            context,
            viewModel
        ) {
            { dish: Dish ->
                showDishDetailsBottomSheet(
                    context,
                    dish,
                    cartType = viewModel.state.cartType,
                )
            }
        }
        with(viewModel) {
            OrderPresetMenuBottomSheetContent(
                model = this,
                onDishClick = onDishClick,
                onProceedClick = onProceedClicked,
                onBackClick = onBackClicked,
            )
        }
    }
}
