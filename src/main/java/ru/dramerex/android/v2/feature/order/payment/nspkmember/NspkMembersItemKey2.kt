/*
 * Turns a key selector over members into one over list positions by applying it to items[index];
 * an index outside the list throws.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import ru.dramerex.android.feature.orderpayment.service.NSPKMember

class NspkMembersItemKey2(
    private val key: (NSPKMember) -> Any,
    private val items: List<NSPKMember>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
