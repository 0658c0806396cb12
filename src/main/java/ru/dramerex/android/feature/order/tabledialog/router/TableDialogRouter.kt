/*
 * Drives navigation for the table dialog through the activity that BaseRouter's getActivity hands
 * to each lambda: one call closes the TableDialogFragment found by its class-name tag, and the
 * other opens the QR table scan dialog on that activity's support fragment manager.
 */
package ru.dramerex.android.feature.order.tabledialog.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.order.tabledialog.fragment.TableDialogFragment
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog

class TableDialogRouter @Inject constructor(): BaseRouter() {

    fun dismissDialog() {
        getActivity {
            it.dismissDialog(TableDialogFragment::class.java.name)
        }
    }

    fun showQrScanBottomSheet() {
        getActivity {
            QrTableScanDialog.newInstance().show(it.supportFragmentManager)
        }
    }
}
