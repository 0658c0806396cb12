/*
 * Closes the SBP error sheet through the current activity, identifying the dialog by the bottom
 * sheet's fully qualified class name.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.bottomsheet.SBPPaymentErrorBottomSheet

class SBPPaymentErrorRouter @Inject constructor() : BaseRouter() {

    fun dismiss() {
        // The class name passed to dismissDialog is the only identifier used to find the sheet.
        getActivity { activity ->
            activity.dismissDialog(SBPPaymentErrorBottomSheet::class.java.name)
        }
    }
}
