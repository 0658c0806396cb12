/*
 * Closes the repeat-payment bottom sheet through the current activity, looking the dialog up by a
 * tag equal to the sheet's fully qualified class name.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.bottomsheet.RepeatOrderPaymentBottomSheet

class RepeatOrderPaymentRouter @Inject constructor() : BaseRouter() {
    fun dismiss() {
        getActivity {
            // This must match the tag the sheet was shown with.
            val tag = RepeatOrderPaymentBottomSheet::class.java.name
            it.dismissDialog(tag)
        }
    }
}
