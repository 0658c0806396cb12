/*
 * Carries out the screen changes the scan presenter asks for, each one run against the current
 * activity from getActivity. Both navigation paths open the next screen first and then dismiss the
 * scan dialog, which is looked up by its class name as the fragment tag.
 */
package ru.dramerex.android.feature.tableorder.qrtable.router

import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.qr.TableOrderData
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.tableorder.order.dialog.TableOrderDialog
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog

class QrTableScanRouter @Inject constructor() : BaseRouter() {

    fun dismissDialog() {
        getActivity { it.dismissDialog(QrTableScanDialog::class.java.name) }
    }

    fun showTableOrderDialog(data: TableOrderData) {
        getActivity {
            val fragment: Fragment = TableOrderDialog.newInstance(data)
            fragment.show(it.supportFragmentManager)
            it.dismissDialog(QrTableScanDialog::class.java.name)
        }
    }

    /**
     * Looking up AuthBottomSheet by its class name keeps a second sign-in sheet from stacking when
     * one is already shown. The scan dialog is closed in either case.
     */
    override fun showSignInScreen(afterAuthAction: () -> Unit) {
        getActivity {
            if (it.supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null) {
                val dialog = AuthBottomSheet.newInstance()
                // afterAuthAction runs only when the auth sheet reports success.
                dialog.setAuthCallback(object : OnAuthSuccessCallback {
                    override fun onAuthSuccess() {
                        afterAuthAction.invoke()
                    }
                })
                dialog.show(it.supportFragmentManager)
            }
            it.dismissDialog(QrTableScanDialog::class.java.name)
        }
    }
}
