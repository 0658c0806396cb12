/*
 * Prepares the member-selection screen and handles the user's pay action. When the view is
 * created, it reads the members, mode and price from the injected model. It asks SbpHelper which
 * members have bank apps and passes both lists to the view. A pay click from the view goes to the
 * router and then emits a PayBySBP event.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.presenter

import javax.inject.Inject

import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.orderpayment.events.OrderPaymentEvent
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.router.SelectNspkMemberRouter
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.view.SelectNspkMemberView
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper

class SelectNspkMemberPresenter @Inject constructor(
    private val model: SelectNspkMemberModel,
    private val sbpHelper: SbpHelper
) : BaseRoutingPresenter<SelectNspkMemberView, SelectNspkMemberRouter>() {
    override fun onViewCreated() {
        super.onViewCreated()

        val appsInstalled = sbpHelper.getBankApps(model.members)
        // Both lists are sorted by id: the fallback keeps at most 5 members and the
        // full list keeps every member. For example, 80 members give all 80.
        view.showView(
            // Without installed bank apps, fall back to the first members by id
            installedApplications = appsInstalled
                .ifEmpty { model.members.sortedBy { it.id }.take(5) },
            nspkMembers = model.members.sortedBy { it.id },
            mode = model.mode,
            price = model.price
        )
    }

    /**
     * Reached through the view's onPayBySbp callback. Routing runs first, then the event is sent
     * for the same member.
     */
    fun onPayButtonClick(member: NSPKMember) {
        router.payBySbp(member)
        DramerexApplication.self.sendEvent(OrderPaymentEvent.PayBySBP(member))

    }

}
