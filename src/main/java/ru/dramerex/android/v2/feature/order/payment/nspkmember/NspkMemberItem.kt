/*
 * Draws one NSPK member row of a lazy list. The object is built once with the members, mode,
 * shared selection state and callback, then invoked per index to render Item with its selected
 * flag and a click action.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.DramerexMode

class NspkMemberItem(
    private val items: List<NSPKMember>,
    private val mode: DramerexMode,
    private val onItemSelect: (NSPKMember) -> Unit,
    private val selectedItem: MutableState<NSPKMember?>
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int
    ) {
        // index must be a valid position in items, or the lookup throws.
        val item = items[index]
        // Reading the shared state here recomposes this row whenever the selection changes.
        val isSelected: Boolean = selectedItem.value == item

        Item(
            member = item,
            selected = isSelected,
            mode = mode,
            onClick = remember(onItemSelect, item) {
                {
                    // The state is written before the callback runs, so onItemSelect already sees
                    // this item as selected.
                    selectedItem.value = item
                    onItemSelect(item)
                }
            }
        )
    }
}
