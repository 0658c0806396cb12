/*
 * Draws one row of the loyalty actions list, choosing the action from items by index. A click on
 * EnterPromoCode opens the modal bottom sheet from a coroutine, because show suspends. Every other
 * action goes to onLoyaltyActionClicked. The Compliments row gets a colored title.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoyaltyActionsItemContent(
    private val items: List<LoyaltyAction>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val onLoyaltyActionClicked: (LoyaltyAction) -> Unit
) {

    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must be within items, or this throws.
        val action = items[index]
        // The click lambda is remembered against all four values it captures, so it is rebuilt
        // only when the action or one of the handlers changes.
        LoyaltyActionItem(
            action = action,
            onClick = remember(
                action, coroutineScope, modalBottomSheetState, onLoyaltyActionClicked
            ) {
                {
                    // Promo code entry opens the bottom sheet instead of the regular action handler
                    if (action == LoyaltyAction.EnterPromoCode) {
                        coroutineScope.launch {
                            modalBottomSheetState.show()
                        }
                    } else {
                        onLoyaltyActionClicked(action)
                    }
                }
            },
            singleLine = action == LoyaltyAction.Compliments
        )
    }
}
