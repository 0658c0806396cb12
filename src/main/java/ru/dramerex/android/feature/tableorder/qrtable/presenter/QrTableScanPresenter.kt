/*
 * Drives the table QR scan. When the view is created it starts the camera scanner or asks for
 * camera permission, and it resumes or closes once the permission result arrives. Each scanned URL
 * becomes either the table order dialog or the sign-in screen, shown through QrTableScanRouter.
 */
package ru.dramerex.android.feature.tableorder.qrtable.presenter

import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.permissions.PermissionWrapper
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.qr.DramerexUrlDetector
import ru.dramerex.android.feature.tableorder.qrtable.router.QrTableScanRouter
import ru.dramerex.android.feature.tableorder.qrtable.view.QrTableScanView

class QrTableScanPresenter @Inject constructor(
        val permissionWrapper: PermissionWrapper,
        val resourcesWrapper: ResourcesWrapper) : BaseRoutingPresenter<QrTableScanView, QrTableScanRouter>() {

    override fun onViewCreated() {
        super.onViewCreated()
        // contextWrapper comes from the base presenter; without the grant, the scanner waits until
        // onRuntimePermissionGranted starts it.
        if (permissionWrapper.isCameraPermissionGrant(contextWrapper)) {
            view.startScanner()
        } else {
            permissionWrapper.requestCameraPermission(contextWrapper)
        }
    }

    override fun onRuntimePermissionGranted(requestCode: Int, permissions: List<String>) {
        view.startScanner()
    }

    /**
     * The dialog can do nothing without the camera, so the user is shown why and the scan dialog
     * is closed.
     */
    override fun onRuntimePermissionsDenied(requestCode: Int, permissions: List<String>) {
        dialogErrorHandler.showError(resourcesWrapper.getString(R.string.scan_passcode_camera_permission_required))
        router.dismissDialog()
    }

    fun cancelClicked() {
        view.stopScanner()
        router.dismissDialog()
    }

    /**
     * Returns true only when the text parses as a table order URL. The view stops scanning on
     * true, so other QR codes leave the scanner running. For example, a code that
     * parseTableOrderUrl maps to null returns false and nothing is routed.
     */
    fun onCodeScanned(url: String): Boolean {
        val tableData = DramerexUrlDetector.parseTableOrderUrl(url)
        if (tableData != null) {
            if (isAuthorized()) {
                router.showTableOrderDialog(tableData)
            } else {
                router.showSignInScreen()
            }
            return true
        }

        return false
    }
}
