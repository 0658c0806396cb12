/*
 * Lazy-list item that shows the BezTarelok-not-enabled notice with a regular-menu callback, or
 * nothing at all.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.v2.feature.address.pick.BezTarelokNotEnableItem
import kotlin.jvm.internal.Ref

internal class BezTarelokNotEnableItemContent(
    private val hasUnavailableAddresses: Ref.BooleanRef,
    private val onRegularMenuClicked: () -> Unit
): @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The flag sits in a shared mutable box, so its value is read each time this item composes
        // rather than fixed when the item was built.
        if (hasUnavailableAddresses.element) {
            BezTarelokNotEnableItem(
                onOpenRegularMenu = remember(
                    onRegularMenuClicked
                ) { { onRegularMenuClicked() } }
            )
        }
    }
}
