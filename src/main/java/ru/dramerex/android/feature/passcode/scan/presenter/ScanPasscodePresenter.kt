/*
 * Runs a QR passcode scan loop. Once camera permission is held, each emission on scanQrTimer asks
 * the view for a preview and schedules another emission 500 ms later. Captured bitmaps are decoded
 * with ZXing, and a found code stops the loop and sends its text to updatePasscode. On success the
 * presenter calls router.finishAffinity; on error it shows the error and restarts the loop.
 */
package ru.dramerex.android.feature.passcode.scan.presenter

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.permissions.PermissionWrapper
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.rx.SimpleSingleObserver
import ru.dramerex.android.feature.passcode.scan.router.ScanPasscodeRouter
import ru.dramerex.android.feature.passcode.scan.service.UpdatePasscodeRequest
import ru.dramerex.android.feature.passcode.scan.view.ScanPasscodeView
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.state.ProfileInteractor
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScanPasscodePresenter @Inject constructor(
	private val permissionWrapper: PermissionWrapper,
	private val resourcesWrapper: ResourcesWrapper,
	private val profileInteractor: ProfileInteractor
) : BaseRoutingPresenter<ScanPasscodeView, ScanPasscodeRouter>() {

	/**
	 * Pixel buffer kept from the previous capture so the next capture can reuse it instead of
	 * allocating a new one.
	 */
	private var intArray: IntArray? = null
	/**
	 * Tick source for the scan loop; as a PublishSubject, it delivers only to subscribers that are
	 * already attached.
	 */
	private val scanQrTimer = PublishSubject.create<Boolean>()
	private val coroutineScope = CoroutineScope(
		Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
			exception.printStackTrace()
		}
	)
	private var shouldScan = true

	override fun onViewCreated() {
		super.onViewCreated()
		// Subscribed before setupCamera so the first emission is not lost.
		scanQrTimer.subscribe { scan() }

		if (permissionWrapper.isCameraPermissionGrant(contextWrapper)) {
			setupCamera()
		} else {
			permissionWrapper.requestCameraPermission(contextWrapper)
		}
	}

	private fun scan() {
		// Returning here schedules no follow-up, so the loop stays stopped until something emits
		// again.
		if (!shouldScan) return
		view.scanPreview()

		// Spaces scans about 500 ms apart.
		val single = Single.just(0).delay(500, TimeUnit.MILLISECONDS)
		single.subscribeByDefault(
			SimpleSingleObserver<Int> {
				onSuccess = { scanQrTimer.onNext(true) }
			}
		)

	}

	private fun setupCamera() {
		view.setupCameraView(contextWrapper)
		scanQrTimer.onNext(true)
	}

	override fun onRuntimePermissionGranted(requestCode: Int, permissions: List<String>) {
		super.onRuntimePermissionGranted(requestCode, permissions)
		setupCamera()
	}

	override fun onRuntimePermissionsDenied(requestCode: Int, permissions: List<String>) {
		super.onRuntimePermissionsDenied(requestCode, permissions)
		dialogErrorHandler.showError(
			resourcesWrapper.getString(R.string.scan_passcode_camera_permission_required)
		)
	}

	fun onError() {
		dialogErrorHandler.showError(
			resourcesWrapper.getString(R.string.scan_passcode_camera_error)
		)
	}

	private fun onQrCodeScanned(result: Result) {
		// Set before launching so the loop halts on its next tick.
		shouldScan = false

		coroutineScope.launch {
			view.showProgress()
			val updatePasscodeResponse = profileInteractor.updatePasscode(UpdatePasscodeRequest(result.text))
			view.hideProgress()
			when (updatePasscodeResponse) {
				is Outcome.Ok -> router.finishAffinity()
				is Outcome.Error -> {
					softDialogErrorHandler.handleError(updatePasscodeResponse.error)
					// Re-enabling and emitting restarts the loop, which ended while shouldScan was
					// false.
					shouldScan = true
					scanQrTimer.onNext(true)
				}
			}
		}
	}

	fun onPreviewCaptured(bitmap: Bitmap) {
		// For example, a 640x480 bitmap needs 307,200 ints, one ARGB pixel each.
		val pixels = intArray?.takeIf { it.size >= bitmap.width * bitmap.height }
			?: IntArray(bitmap.width * bitmap.height)
		bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
		val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
		val bMap = BinaryBitmap(HybridBinarizer(source))
		val reader = QRCodeReader()

		try {
			// decode throws when no QR code is found, and the empty catch lets the loop simply try
			// the next frame.
			val result = reader.decode(bMap)
			onQrCodeScanned(result)
		} catch (ignored: Exception) {}

		intArray = pixels
	}
}
