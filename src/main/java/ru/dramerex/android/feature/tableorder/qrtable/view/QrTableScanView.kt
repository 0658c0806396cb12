/*
 * Binds the scan dialog's layout and runs the camera QR scanner for the presenter. startScanner
 * creates a new CodeScanner on each call and sends decoded text to the presenter. stopScanner
 * stops the preview and frees the camera, and the cancel button reports to the presenter.
 */
package ru.dramerex.android.feature.tableorder.qrtable.view

import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.tableorder.qrtable.presenter.QrTableScanPresenter

class QrTableScanView @Inject constructor() : BaseView<QrTableScanPresenter>() {
    private val cancelButton: ImageView by bind(R.id.scan_qr_table_cancel_button)
    private val scannerView: CodeScannerView by bind(R.id.scanner)
    /**
     * Assigned only in startScanner.
     */
    private lateinit var codeScanner: CodeScanner
    /**
     * Created on the thread that builds the view. Decode results are posted through it, so the
     * presenter and router run on that thread rather than on the thread calling the decode
     * callback.
     */
    private val handler = Handler()


    override fun onViewBinded(rootView: View, presenter: QrTableScanPresenter) {
        super.onViewBinded(rootView, presenter)
        cancelButton.setOnClickListener { presenter.cancelClicked() }
    }

    fun startScanner() {
        codeScanner = CodeScanner(rootView.context, scannerView)
        codeScanner.apply {
            camera = CodeScanner.CAMERA_BACK
            formats = listOf(BarcodeFormat.QR_CODE)
            autoFocusMode = AutoFocusMode.SAFE
            // Continuous mode keeps decoding after each result, so a non-table code doesn't end
            // the scan; a match is ended through stopScanner.
            scanMode = ScanMode.CONTINUOUS
            isAutoFocusEnabled = true
            isFlashEnabled = false
            // Null text becomes an empty string before parsing, and stopScanner runs only when the
            // presenter returns true.
            decodeCallback = DecodeCallback { handler.post { if (presenter.onCodeScanned(it.text ?: "")) stopScanner() } }
            // Camera and decoding errors are dropped without reaching the presenter.
            errorCallback = ErrorCallback.SUPPRESS
        }
        // Tapping the preview switches focus from SAFE to CONTINUOUS mode.
        scannerView.setOnClickListener { codeScanner.autoFocusMode = AutoFocusMode.CONTINUOUS }
        codeScanner.startPreview()
    }

    fun stopScanner() {
        codeScanner.stopPreview()
        codeScanner.releaseResources()

    }

}
