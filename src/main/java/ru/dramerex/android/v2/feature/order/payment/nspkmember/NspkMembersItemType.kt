/*
 * Turns a content-type selector over members into one over positions by applying it to
 * items[index]; the result may be null.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import ru.dramerex.android.feature.orderpayment.service.NSPKMember

class NspkMembersItemType(
    private val contentType: (NSPKMember) -> Any?,
    private val items: List<NSPKMember>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
