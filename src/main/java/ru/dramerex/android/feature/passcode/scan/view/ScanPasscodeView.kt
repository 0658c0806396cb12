/*
 * Drives the passcode scan screen's camera preview, toolbar and progress overlay, and passes user
 * actions to ScanPasscodePresenter. onViewBinded wires back navigation and inset padding.
 * setupCameraView must then be given the hosting activity to start the back-camera preview once
 * the camera provider is ready. scanPreview takes the current preview frame as a bitmap and hands
 * it to the presenter. Camera binding failures go to presenter.onError, and progress calls are
 * forwarded to the bound ProgressView.
 */
package ru.dramerex.android.feature.passcode.scan.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.activity.ContextWrapper
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.feature.passcode.scan.presenter.ScanPasscodePresenter

class ScanPasscodeView @Inject constructor(

) : BaseView<ScanPasscodePresenter>(), IProgressView {

    private val preview: PreviewView by bind(R.id.scan_passcode_preview)
    private val toolbar: Toolbar by bind(R.id.scan_passcode_toolbar)
    private val progressView: ProgressView by bind(R.id.scan_passcode_progress_view)

    override fun onViewBinded(rootView: View, presenter: ScanPasscodePresenter) {
        super.onViewBinded(rootView, presenter)

        toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

        // Pads the root so content clears the status bar at the top and the navigation bar at the
        // bottom. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val statusBarsHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.updatePadding(top = statusBarsHeight, bottom = navigationHeight)
            // The background is reapplied on every insets pass, not just once.
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background))
            insets
        }

    }

    fun setupCameraView(contextWrapper: ContextWrapper) {
        // getInstance returns a future. The listener runs on the main executor, so the surface
        // provider and lifecycle binding are set up on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(contextWrapper.activity)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
            val cameraPreview = Preview.Builder().build()
            cameraPreview.setSurfaceProvider(preview.surfaceProvider)

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clears use cases left from an earlier call, so calling setupCameraView again
                // rebinds instead of adding a second preview.
                cameraProvider.unbindAll()
                // Tied to the activity lifecycle, the camera starts and stops with the activity
                // and needs no manual release.
                cameraProvider.bindToLifecycle(contextWrapper.activity, cameraSelector, cameraPreview)
            } catch (e: Exception) {
                presenter.onError()
            }
        }, ContextCompat.getMainExecutor(contextWrapper.activity))
    }

    override fun hideProgress() = progressView.hideProgress()

    override fun showProgress() = progressView.showProgress()

    fun scanPreview() {
        // bitmap is null until the preview has shown a frame; in that case the presenter is not
        // called at all.
        preview.bitmap?.let { presenter.onPreviewCaptured(it) }
    }
}
