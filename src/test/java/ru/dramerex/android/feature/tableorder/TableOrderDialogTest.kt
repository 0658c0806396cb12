package ru.dramerex.android.feature.tableorder

import android.Manifest
import android.view.View
import android.widget.EditText
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class TableOrderDialogTest {

    @Before
    fun cameraAllowed() {
        // The user has let the app use the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun tableLinkOpensTheTableOrderAndAnotherTableIsScanned() {
        MvpOrderSteps.newUser()
        AppDriver.launch("https://cafe.example/eat/r1/t5")
        AppDriver.idleUntil { "Стол №5" in AppDriver.texts() }
        assertTrue(MvpOrderSteps.requestsWith("cart_type=on_table").any { it.startsWith("GET") && "table=5" in it })

        AppDriver.click("Другой стол")
        AppDriver.idleUntil { topView<CodeScannerView>(R.id.scanner)?.codeScanner?.isPreviewActive == true }
        scan("https://cafe.example/eat/r2/t7")

        AppDriver.idleUntil { "Стол №7" in AppDriver.texts() }
        assertTrue(MvpOrderSteps.requestsWith("cart_type=on_table").any { it.startsWith("GET") && "table=7" in it })
    }

    @Test
    fun dishCommentIsSavedToTheTableCart() {
        val (_, token) = MvpOrderSteps.newUser()
        MvpOrderSteps.api("PUT", "cart/?cart_type=on_table&delivery_type=on_table&delivery_from=1", token, """[{"sku":1001,"count":1}]""")
        AppDriver.launch("https://cafe.example/eat/r1/t5")
        AppDriver.idleUntil { "Сырники со сметаной" in AppDriver.texts() && topView<View>(R.id.item_cart_comment_button) != null }

        topView<View>(R.id.item_cart_comment_button)!!.performClick()
        AppDriver.idleUntil { topView<EditText>(R.id.dish_comment_text) != null }
        topView<EditText>(R.id.dish_comment_text)!!.setText("Без сахара")
        AppDriver.click("Сохранить")

        AppDriver.idleUntil { "Без сахара" in AppDriver.texts() }
        val item = MvpOrderSteps.api("GET", "cart/?cart_type=on_table", token).asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals("Без сахара", item["comment"].asString)
    }

    @Test
    fun scanOfAnotherCodeKeepsTheScannerOpen() {
        MvpOrderSteps.newUser()
        AppDriver.launch("https://cafe.example/eat/r1/t5")
        AppDriver.idleUntil { "Стол №5" in AppDriver.texts() }
        AppDriver.click("Другой стол")
        AppDriver.idleUntil { topView<CodeScannerView>(R.id.scanner)?.codeScanner?.isPreviewActive == true }

        scan("https://example.com/not-a-table")

        assertTrue(topView<CodeScannerView>(R.id.scanner)!!.codeScanner!!.isPreviewActive)
    }

    /** What the camera scanner hands on when it decodes a QR code showing [text]. */
    private fun scan(text: String) {
        val scanner = topView<CodeScannerView>(R.id.scanner)!!.codeScanner!!
        scanner.decodeCallback!!.onDecoded(Result(text, null, null, BarcodeFormat.QR_CODE))
        AppDriver.step(16)
    }

    private fun <T : View> topView(id: Int): T? =
        AppDriver.roots().reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }
}
