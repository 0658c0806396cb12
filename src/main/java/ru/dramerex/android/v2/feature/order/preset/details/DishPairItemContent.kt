/*
 * Draws one entry of the lazy menu list by index. Entries that are DishPairItem are shown with
 * MenuPairItem, and all others emit nothing. For each pair it builds an AddDishSlot that records
 * whether the pair is the last in state.menuState and whether its second dish is missing, and
 * passes it as a remembered composable slot.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks

class DishPairItemContent(
    private val items: List<Any?>,
    private val state: OrderPresetDetailsScreenState,
    private val viewModel: OrderPresetDetailsScreenViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "CN(it)214@10668L26:LazyDsl.kt#428nma")
        var dirty = changed
        // When the caller has not already marked the scope or the index, the composer is asked. A
        // changed input adds 4 or 32 to dirty, and an unchanged one adds 2 or 16.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(lazyItemScope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped when dirty masked with 0x93 equals 146. For example, dirty=0x92
        // skips, while dirty=0x94 gives 0x90 and runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // The cast throws if the list holds anything that is not a MenuItem.
            val item: MenuItem = items[index] as MenuItem
            composer.startReplaceGroup(310436974)
            sourceInformation(composer, "C:OrderPresetDetailsScreen.kt#h0x5aj")
            composer.startReplaceGroup(1256940085)
            sourceInformation(composer, "371@16200L328,366@15914L644")
            if (item is MenuItem.DishPairItem) {
                // The slot flags are computed on every composition from the index and the current
                // menu state, so a pair that gains a second item or stops being last no longer
                // shows the button.
                MenuPairItem(
                    null,
                    item,
                    0.0f,
                    false,
                    false,
                    MediaMenuItemCallbacks(),
                    rememberComposableLambda(
                        474790922,
                        true,
                        AddDishSlot(
                            index == state.menuState.lastIndex,
                            item.secondItem == null,
                            viewModel
                        ),
                        composer,
                        54
                    ),
                    composer,
                    1600512,
                    5
                )
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
