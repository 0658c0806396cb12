/*
 * Binds the passcode screen's widgets and forwards their clicks to the presenter. It also turns
 * the passcode into a QR image. The code is drawn in the app's primary colour on white, and a
 * scaled logo is laid over its centre. The presenter calls showPasscode once the view exists, and
 * the bitmap is rebuilt on every call.
 */
package ru.dramerex.android.feature.passcode.show.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.nio.charset.Charset
import javax.inject.Inject
import kotlin.math.min
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.passcode.show.presenter.ShowPasscodePresenter

class ShowPasscodeView @Inject constructor(private val resourcesWrapper: ResourcesWrapper) :
  BaseView<ShowPasscodePresenter>() {

  private val toolbar: Toolbar by bind(R.id.show_passcode_toolbar)
  private val imageView: ImageView by bind(R.id.show_passcode_image_view)
  private val button: Button by bind(R.id.show_passcode_button)
  private val secondaryButton: Button by bind(R.id.show_passcode_button_secondary)

  /**
   * Connects the toolbar and both buttons to the presenter, and pads the root view so its content
   * clears the system bars.
   */
  override fun onViewBinded(rootView: View, presenter: ShowPasscodePresenter) {
    super.onViewBinded(rootView, presenter)

    toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
    button.setOnClickListener { presenter.onButtonClicked() }
    secondaryButton.setOnClickListener { presenter.onSecondaryButtonClicked() }

    // The top padding follows the status bar and the bottom padding follows the navigation bar, so
    // both are reapplied whenever the insets change.
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
      val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
      val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

      v.updatePadding(top = topInset, bottom = bottomInset)

      rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background))

      // Returning the insets unconsumed lets child views still receive them.
      insets
    }

  }

  fun showPasscode(passcode: String) {
    val bitmap = generatePasscodeBmp(passcode)
    imageView.setImageBitmap(bitmap)
  }

  /**
   * With the default 500×500, the logo is 100×100 and is drawn at (200, 200), which is the exact
   * centre. Its size comes from the QR bitmap's real size, not from the requested size.
   */
  private fun generatePasscodeBmp(
    passcode: String,
    width: Int = 500,
    height: Int = 500,
    charset: String = "UTF-8"
  ): Bitmap {
    val qrCodeBitmap = generateQrCodeBitmap(width, height, passcode, charset)
    val logoWidth = qrCodeBitmap.width / 5
    val logoHeight = qrCodeBitmap.height / 5
    val decodeResource = BitmapFactory.decodeResource(context.resources, R.drawable.img_qr_logo)
    val logo = Bitmap.createScaledBitmap(decodeResource, logoWidth, logoHeight, true)

    val canvas = Canvas(qrCodeBitmap)
    val canvasWidth = canvas.width.toFloat()
    val canvasHeight = canvas.height.toFloat()
    canvas.drawBitmap(
      logo,
      (canvasWidth - logo.width) / 2,
      (canvasHeight - logo.height) / 2,
      null
    )

    return qrCodeBitmap
  }

  private fun generateQrCodeBitmap(
    width: Int,
    height: Int,
    passcode: String,
    charset: String
  ): Bitmap {
    val color = resourcesWrapper.getColor(R.color.primary)
    // Level H is the highest QR error correction, so the code stays readable even though the logo
    // covers its middle fifth in each direction.
    val hintMap = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
    // A QR code is square, so a non-square request uses the shorter side.
    val codeSize = min(width, height)

    val multiFormatWriter = MultiFormatWriter()
    // With the default "UTF-8" charset, the bytes are decoded back with the same charset, so the
    // text reaches the encoder unchanged.
    val bitMatrix: BitMatrix = multiFormatWriter.encode(
      String(passcode.toByteArray(Charset.forName(charset)), Charsets.UTF_8),
      BarcodeFormat.QR_CODE,
      codeSize,
      codeSize,
      hintMap
    )

    // The pixel array is in row-major order. In a 500-wide matrix, cell (3, 2) is at index 2 × 500
    // + 3 = 1003.
    val pixels = IntArray(bitMatrix.width * bitMatrix.height)

    for (y in 0 until bitMatrix.height) {
      val offset = y * bitMatrix.width

      for (x in 0 until bitMatrix.width) {
        // Set cells take the primary colour and empty cells are white, so the background is
        // opaque.
        pixels[offset + x] = if (bitMatrix.get(x, y)) {
          color
        } else {
          Color.WHITE
        }
      }
    }

    // Mutable bitmap, so the logo can be drawn over it afterwards
    val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
    // The stride equals the matrix width, because each row is packed straight after the one before
    // it.
    bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
    return bitmap
  }
}
