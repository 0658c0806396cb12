/*
 * Click handler for one bank row that first passes the member to the caller's callback and then
 * records it as the selected member.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import androidx.compose.runtime.MutableState

import ru.dramerex.android.feature.orderpayment.service.NSPKMember

class NspkMemberSelectAction(
    private val onItemSelect: (NSPKMember) -> Unit,
    private val member: NSPKMember,
    private val selectedItem: MutableState<NSPKMember?>,
) : () -> Unit {

    override fun invoke() {
        onItemSelect(member)
        // Runs after the callback, so the callback still sees the previous selection.
        selectedItem.value = member
    }

}
