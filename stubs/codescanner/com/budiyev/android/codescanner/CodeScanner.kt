// Stand-in for the budiyev code scanner (not served): no camera is opened; it keeps its settings and decodes with zxing the frames it is given while previewing.
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

class CodeScanner(context: Context, view: CodeScannerView) {

    var camera: Int = CAMERA_BACK
    var formats: List<com.google.zxing.BarcodeFormat> = emptyList()
    var autoFocusMode: AutoFocusMode = AutoFocusMode.SAFE
    var scanMode: ScanMode = ScanMode.CONTINUOUS
    var isAutoFocusEnabled: Boolean = true
    var isFlashEnabled: Boolean = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    var isPreviewActive: Boolean = false
        private set

    init {
        view.codeScanner = this
    }

    fun startPreview() {
        isPreviewActive = true
    }

    fun stopPreview() {
        isPreviewActive = false
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    /**
     * Decodes one camera frame while the preview runs: a code of the set formats goes to
     * decodeCallback; a decoding failure other than "no code" goes to errorCallback.
     */
    fun decodeFrame(frame: Bitmap) {
        if (!isPreviewActive) return
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val reader = MultiFormatReader().apply {
            if (formats.isNotEmpty()) setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
        }
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels))))
        } catch (e: NotFoundException) {
            return
        } catch (e: Exception) {
            errorCallback?.onError(e)
            return
        }
        decodeCallback?.onDecoded(result)
    }

    companion object {
        const val CAMERA_BACK = -1
    }
}
