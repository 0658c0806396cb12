/*
 * Shows a modal sheet for rating an order, and composes it only while visible is true. Closing the
 * sheet or its content both call onDismiss, and a rating picked in the content goes to
 * onOrderRated.
 */
package ru.dramerex.android.v2.feature.order.rate

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadRateOrderBottomSheetContent

@Composable
fun RateOrderBottomSheet(
    visible: Boolean,
    order: OrderResponse,
    onOrderRated: (rating: Int) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    if (visible) {
        // The sheet opens at full height and skips the half-open state.
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val background = AppTheme.colors.background
        // The empty drag handle slot means no handle is drawn on the sheet.
        ModalBottomSheet(
            sheetState = state,
            onDismissRequest = { onDismiss() },
            containerColor = background,
            dragHandle = { },
        ) {
            ChatThreadRateOrderBottomSheetContent(order, { onDismiss() }) { onOrderRated(it) }
        }
    }
}
