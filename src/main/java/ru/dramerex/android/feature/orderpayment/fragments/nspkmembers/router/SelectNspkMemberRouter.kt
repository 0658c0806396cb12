/*
 * Hands the chosen member to the open CreateOrderBottomSheet, which it finds by its class-name tag
 * in the activity's fragment manager. It then closes the member-selection bottom sheet.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.bottomsheet.SelectNspkMemberBottomSheet
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.v2.feature.order.create.CreateOrderBottomSheet

class SelectNspkMemberRouter @Inject constructor() : BaseRouter() {

    /**
     * If no fragment has that tag, or it is another type, the ?. skips onSpbMemberSelected, but
     * let still runs, so the sheet closes either way.
     */
    fun payBySbp(member: NSPKMember) = getActivity {
        (it.supportFragmentManager
            .findFragmentByTag(CreateOrderBottomSheet::class.java.name) as? CreateOrderBottomSheet)
            ?.onSpbMemberSelected(member)
            .let { _ -> dismissBottomSheet() }
    }

    private fun dismissBottomSheet() {
        getActivity { it.dismissDialog(SelectNspkMemberBottomSheet::class.java.name) }
    }

}
