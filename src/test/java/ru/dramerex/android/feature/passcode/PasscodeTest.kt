/*
 * Tests the QR pass deep link both ways. With no pass stored, the link leads to the scanner, which
 * saves the pass read from a camera frame to the profile. With a pass stored, it shows that pass
 * as a QR image. qr and read turn text into a 300 by 300 QR bitmap and back with ZXing, and me
 * reads or patches the server's profile over HTTP with the user's token, so setup and checks
 * bypass the app.
 */
package ru.dramerex.android.feature.passcode

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dramerex.android.R
import ru.dramerex.android.feature.passcode.scan.activity.ScanPasscodeActivity
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeActivity
import ru.dramerex.android.testing.AppDriver

/** The QR pass: /covid-code/show shows the stored one, or scans one when there is none. */
@RunWith(RobolectricTestRunner::class)
class PasscodeTest {

    private fun qr(text: String): Bitmap {
        // The writer returns a 300 by 300 BitMatrix of set and unset modules.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Pixels are laid out row by row: index it maps to column it % 300 and row it / 300. For
        // example, index 301 is column 1 of row 1. Set bits become black, others white.
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888)
    }

    /**
     * Copies every pixel into one array and decodes it as a QR code. QRCodeReader throws when it
     * finds no code, which fails the test.
     */
    private fun read(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer turns the RGB luminance into black and white before the reader searches
        // for the code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** The profile as the server holds it, read or patched with the user's token. */
    private fun me(token: String, patch: String? = null): String {
        // Calls the backend's base URL directly, not through the app's own client.
        val request = Request.Builder().url(AppDriver.backend.baseUrl() + "/api/v5/auth/me/")
            .header("Authorization", "Token $token")
        // With a patch body the request becomes a PATCH with JSON content; otherwise it stays
        // OkHttp's default GET.
        if (patch != null) request.patch(patch.toRequestBody("application/json".toMediaType()))
        // use closes the response; body!! fails the test if the response carries no body.
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    @Test
    fun withoutAPassTheLinkScansOneAndSavesIt() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/covid-code/show")
        AppDriver.idleUntil { AppDriver.current is ScanPasscodeActivity }
        val scan = AppDriver.current as ScanPasscodeActivity

        // The camera's next frame shows a pass.
        scan.presenter.onPreviewCaptured(qr("PASS-0042"))

        // The scan screen finishing marks that the captured pass was handled.
        AppDriver.idleUntil { scan.isFinishing }
        val me = JsonParser.parseString(me(token)).asJsonObject
        // The pass text must be stored unchanged in the profile's field.
        assertEquals("PASS-0042", me["emias_qr_code_string"].asString)
    }

    /** Native graphics, as on a device and in the start command: the logo over the code is decoded for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withAStoredPassTheLinkShowsIt() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        // Stores the pass on the server before launch, so the app finds it already there.
        me(token, """{"emias_qr_code_string":"PASS-0777"}""")

        AppDriver.launch("https://cafe.example/covid-code/show")
        AppDriver.idleUntil { AppDriver.current is ShowPasscodeActivity }

        val image = AppDriver.current.findViewById<ImageView>(R.id.show_passcode_image_view)!!
        // Decoding the displayed bitmap, rather than checking a field, shows that the image itself
        // encodes the pass.
        assertEquals("PASS-0777", read((image.drawable as BitmapDrawable).bitmap))
    }
}
