/*
 * Bottom sheet hosting the table QR scanner. inject builds a fresh QrTableScanComponent from the
 * ApplicationProvider and injects this dialog, and the type arguments tie it to QrTableScanView
 * and QrTableScanPresenter.
 */
package ru.dramerex.android.feature.tableorder.qrtable.dialog

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.tableorder.qrtable.di.QrTableScanComponent
import ru.dramerex.android.feature.tableorder.qrtable.presenter.QrTableScanPresenter
import ru.dramerex.android.feature.tableorder.qrtable.view.QrTableScanView

class QrTableScanDialog : BaseBottomSheetDialogFragment<QrTableScanView, QrTableScanPresenter>() {
    override fun inject(applicationProvider: ApplicationProvider) {
        QrTableScanComponent.init(applicationProvider).inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_scan_qr_table

    companion object {

        /**
         * Takes no arguments because the scan needs no input; QrTableScanRouter later finds this
         * dialog by its class name to close it.
         */
        fun newInstance(): QrTableScanDialog =
                QrTableScanDialog()
    }
}
