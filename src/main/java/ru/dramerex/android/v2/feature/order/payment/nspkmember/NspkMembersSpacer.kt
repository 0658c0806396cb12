/*
 * Supplies a fixed 20 dp vertical gap for separating rows in a lazy list.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object NspkMembersSpacer {

    /**
     * Callers need both NspkMembersSpacer and a LazyItemScope in scope, such as inside an item
     * block wrapped in with(NspkMembersSpacer).
     */
    @Composable
    fun LazyItemScope.ItemSpacer() {
        Spacer(
            modifier = Modifier
                .height(20.dp),
        )
    }
}
