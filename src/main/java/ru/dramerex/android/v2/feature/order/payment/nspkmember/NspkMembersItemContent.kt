/*
 * Draws the bank row at a given index. It reads that member from items and marks the row selected
 * when the member matches the shared selectedItem state. It gives the row a click action that
 * reports the member and selects it.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.DramerexMode

class NspkMembersItemContent(
    private val items: List<NSPKMember>,
    private val mode: DramerexMode,
    private val onItemSelect: (NSPKMember) -> Unit,
    private val selectedItem: MutableState<NSPKMember?>,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val member = items[index]
        // Uses equality, so an equal member instance also counts as selected.
        val selected = selectedItem.value == member
        // The action is rebuilt only when the callback or the member changes, since both are
        // remember keys.
        val onClick = remember(onItemSelect, member) {
            NspkMemberSelectAction(onItemSelect, member, selectedItem)
        }
        Item(
            member,
            selected,
            mode,
            onClick,
        )
    }

}
