/*
 * Navigates away from the table-order screen. Each method takes the current activity through
 * BaseRouter's getActivity, then either starts another activity or shows a dialog or bottom sheet
 * on that activity's supportFragmentManager. qrTableShow closes the TableOrderDialog, found by its
 * class name, before it opens the QR table scan dialog. The router holds no state of its own, and
 * its methods can be called in any order.
 */
package ru.dramerex.android.feature.tableorder.order.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.cart.comment.di.CartDishCommentModel
import ru.dramerex.android.feature.cart.comment.dialog.CartDishCommentDialog
import ru.dramerex.android.feature.tableorder.order.dialog.TableOrderDialog
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog
import ru.dramerex.android.v2.feature.ontable.menu.OnTableMenuActivity
import ru.dramerex.android.v2.feature.order.create.CreateOrderBottomSheet
import ru.dramerex.android.v2.feature.order.create.CreateOrderModel
import ru.dramerex.android.v2.feature.order.history.OrderHistoryActivity

class TableOrderRouter @Inject constructor() : BaseRouter() {

    fun tableMenuShow() = getActivity { OnTableMenuActivity.startActivity(it) }

    /**
     * Passes the dialog's class name, the same key that qrTableShow uses, so both methods close
     * the same TableOrderDialog.
     */
    fun dismissDialog() = getActivity { it.dismissDialog(TableOrderDialog::class.java.name) }

    fun qrTableShow() {
        // The order dialog is dismissed before the scan dialog is shown, so the scan dialog
        // replaces it instead of opening on top of it.
        getActivity {
            it.dismissDialog(TableOrderDialog::class.java.name)
            QrTableScanDialog.newInstance().show(it.supportFragmentManager)
        }
    }

    fun showOrderScreen(model: CreateOrderModel) {
        getActivity {
            CreateOrderBottomSheet.newInstance(model).show(it.supportFragmentManager)
        }
    }

    fun showOrdersHistoryScreen() {
        getActivity {
            OrderHistoryActivity.startActivity(it)
        }
    }

    fun showCommentBottomsheet(model: CartDishCommentModel) {
        getActivity {
            CartDishCommentDialog.newInstance(model).show(it.supportFragmentManager)
        }
    }

}

private const val SHOW_HISTORY_REQUEST_CODE = 333
