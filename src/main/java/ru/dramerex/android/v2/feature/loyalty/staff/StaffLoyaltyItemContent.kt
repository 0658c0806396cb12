/*
 * Draws the row at a given index as a LoyaltyActionItem and sends clicks to the screen callbacks
 * along with that row's action.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyAction
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyActionItem

internal class StaffLoyaltyItemContent(
    private val items: List<LoyaltyAction>,
    private val callbacks: StaffLoyaltyScreenCallbacks,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The action is read once, so the click callback reports the same action that was drawn.
        val action = items[index]
        LoyaltyActionItem(
            action = action,
            onClick = {
                callbacks.onLoyaltyActionClicked(action)
            },
            singleLine = action == LoyaltyAction.Compliments,
        )
    }
}
