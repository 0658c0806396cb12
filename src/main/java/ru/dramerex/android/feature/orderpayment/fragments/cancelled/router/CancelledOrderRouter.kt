/*
 * Closes the cancelled-order sheet through the hosting activity, finding it by
 * CancelledOrderDialog's fully qualified class name.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.dialog.CancelledOrderDialog

class CancelledOrderRouter @Inject constructor(): BaseRouter() {
    /**
     * The presenter calls this both for a plain close and after sending a repeat.
     */
    fun dismissDialog() {
        getActivity {
            it.dismissDialog(CancelledOrderDialog::class.java.name)
        }
    }
}
