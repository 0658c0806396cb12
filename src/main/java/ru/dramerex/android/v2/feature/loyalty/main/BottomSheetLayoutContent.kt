/*
 * Renders the loyalty bottom sheet from the current screen state and wires its callbacks to the
 * view model and the sheet state. The properties of the state are read directly inside
 * with(state). Each callback is remembered, so it is rebuilt only when the objects it captures
 * change. Dismissing the success view launches a coroutine on the supplied scope.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetLayoutContent(
    private val state: LoyaltyProgramState,
    private val focusRequester: FocusRequester,
    private val viewModel: LoyaltyProgramViewModel,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    @Composable
    operator fun ColumnScope.invoke() = with(state) {
        BottomSheetContent(
            bottomSheetType = bottomSheetType,
            focusRequester = focusRequester,
            pendingPromoCode = pendingPromoCode,
            onPendingPromoCodeChange = remember(viewModel) { { viewModel.updatePendingPromoCode(it) } },
            isPromoCodeApplicationError = isPromoCodeApplicationError,
            successDescription = promoCodeSuccessDescription,
            successImageUrl = promoCodeSuccessImageUrl,
            onDismissSuccess = remember(coroutineScope, viewModel, modalBottomSheetState) {
                {
                    // A coroutine is needed because hide suspends. The success state is reset
                    // first, and the sheet is then hidden in that same coroutine.
                    coroutineScope.launch {
                        viewModel.resetApplyPromoCodeSuccessState()
                        modalBottomSheetState.hide()
                    }
                }
            },
            onApplyPromoCode = remember(viewModel) { { viewModel.applyPromoCode() } },
            onCancel = remember(coroutineScope, modalBottomSheetState) {
                { coroutineScope.launch { HideBottomSheetAction(modalBottomSheetState)() } }
            },
        )
    }
}
