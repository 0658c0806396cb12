/*
 * Checks table ordering from a link: a table link opens the order for that table and loads its
 * on-table cart. Scanning another table's QR code through the "other table" scanner switches to
 * that table and loads its cart.
 */
package ru.dramerex.android.feature.tableorder

import android.Manifest
import android.view.View
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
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
        // The table's title can show before the cart request goes out, so this waits separately
        // for a GET carrying that table's number.
        AppDriver.idleUntil { MvpOrderSteps.requestsWith("cart_type=on_table").any { it.startsWith("GET") && "table=5" in it } }

        AppDriver.click("Другой стол")
        AppDriver.idleUntil { topView<CodeScannerView>(R.id.scanner)?.codeScanner?.isPreviewActive == true }
        scan("https://cafe.example/eat/2/7")

        AppDriver.idleUntil { "Стол №7" in AppDriver.texts() }
        AppDriver.idleUntil { MvpOrderSteps.requestsWith("cart_type=on_table").any { it.startsWith("GET") && "table=7" in it } }
    }

    /** What the camera scanner hands on when it decodes a QR code showing [text]. */
    private fun scan(text: String) {
        val scanner = topView<CodeScannerView>(R.id.scanner)!!.codeScanner!!
        // Calls the scanner's decode callback directly with a built zxing Result, as the camera
        // decoder would; step(16) then runs what the callback posted and starts any activity it
        // asked for.
        scanner.decodeCallback!!.onDecoded(Result(text, null, null, BarcodeFormat.QR_CODE))
        AppDriver.step(16)
    }

    private fun <T : View> topView(id: Int): T? =
        AppDriver.roots().reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }
}
