/*
 * Renders a text passcode as a square QR bitmap with a white border and a logo in the centre.
 * generateBitmap converts the dp padding to pixels and asks generateQrCodeBitmap for a QR code
 * with no margin, sized to fit inside that padding. It then draws the code onto a white canvas
 * that is larger by the padding on every side. Finally it scales the logo to a fifth of the code
 * and draws it over the middle. Error correction level H, the highest level in ZXing, leaves room
 * for the modules the logo covers.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.nio.charset.Charset
import javax.inject.Inject
import ru.dramerex.android.R

class QrCodeGenerator @Inject constructor(private val context: Context) {

    fun generateBitmap(
        passcode: String,
        width: Int = 255,
        height: Int = 255,
        charset: String = "UTF-8",
        paddingDp: Float = 5f,
    ): Bitmap {

        // Example: 5 dp at density 2.0 gives 10 px, so sidePaddingPx is 20 and the default 255x255
        // request asks for a 235x235 code.
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            paddingDp,
            context.resources.displayMetrics,
        ).toInt()

        val sidePaddingPx = paddingPx * 2

        // coerceAtLeast(1) keeps the requested size positive when the padding is as large as the
        // target. The margin is 0 because this method draws the white border itself.
        val qrBitmap = generateQrCodeBitmap(
            width = (width - sidePaddingPx).coerceAtLeast(1),
            height = (height - sidePaddingPx).coerceAtLeast(1),
            passcode = passcode,
            charset = charset,
            margin = 0,
        )

        // The canvas size comes from the actual matrix, not from width and height, because ZXing
        // can return a larger matrix than requested.
        val output = createBitmap(qrBitmap.width + sidePaddingPx, qrBitmap.height + sidePaddingPx)
        val canvas = Canvas(output)
        canvas.drawColor(Color.WHITE)

        val left = paddingPx.toFloat()
        val top = paddingPx.toFloat()
        canvas.drawBitmap(qrBitmap, left, top, null)

        // The logo takes a fifth of each side, so a 235 px code gets a 47x47 logo.
        val logoHeight = qrBitmap.height / 5
        val logoWidth = qrBitmap.width / 5

        val logo = AppCompatResources.getDrawable(context, R.drawable.ic_dramerex_rounded)
            ?.toBitmap()
            ?.let { Bitmap.createScaledBitmap(it, logoWidth, logoHeight, true) }

        // If the drawable cannot be loaded, the QR code is returned without a logo.
        if (logo != null) {
            val logoX = (output.width - logo.width) / 2f
            val logoY = (output.height - logo.height) / 2f
            canvas.drawBitmap(logo, logoX, logoY, null)
        }

        return output
    }

    private fun generateQrCodeBitmap(
        width: Int,
        height: Int,
        passcode: String,
        charset: String,
        margin: Int,
    ): Bitmap {
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to margin,
            EncodeHintType.CHARACTER_SET to charset,
        )

        // The code uses the smaller side so the matrix is always square.
        val size = width.coerceAtMost(height)
        val bitMatrix = MultiFormatWriter().encode(
            String(passcode.toByteArray(charset = Charset.forName(charset)), Charset.forName(charset)),
            BarcodeFormat.QR_CODE,
            size,
            size,
            hints,
        )

        val qrWidth = bitMatrix.width
        val qrHeight = bitMatrix.height
        val pixels = IntArray(qrWidth * qrHeight)

        // Pixels are filled row by row, with row y starting at y * qrWidth. This matches the
        // stride of qrWidth passed to setPixels.
        for (y in 0 until qrHeight) {
            val offset = y * qrWidth
            for (x in 0 until qrWidth) {
                pixels[offset + x] = if (bitMatrix[x, y]) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
            }
        }

        return createBitmap(qrWidth, qrHeight).apply {
            setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight)
        }
    }
}
