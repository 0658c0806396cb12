/*
 * Selector that ignores the member it receives and always returns null.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import ru.dramerex.android.feature.orderpayment.service.NSPKMember

object NspkMembersNullContentType : (NSPKMember) -> Any? {
    override fun invoke(item: NSPKMember): Any? {
        return null
    }
}
