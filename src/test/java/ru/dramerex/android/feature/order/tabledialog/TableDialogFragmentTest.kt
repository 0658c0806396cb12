/*
 * Repeats an on-table order whose pay time ran out and checks it is placed at the table read from
 * a QR code. The order is built through the API with an on_table cart, that cart is emptied and
 * the order is aged past its deadline. The test then follows the repeat button to the scanner,
 * hands the scanner a decoded result directly, and waits for the table number and dish to show.
 */
package ru.dramerex.android.feature.order.tabledialog

import android.Manifest
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class TableDialogFragmentTest {

    @Test
    fun tableOrderUnpaidInTimeIsRepeatedAtTheScannedTable() {
        // Camera permission is granted before launch, as the scanner's active preview is awaited
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (_, token) = MvpOrderSteps.newUser()
        AppDriver.api("POST", "cart/", token, """{"cart_type":"on_table","restaurant":1,"table":5}""")
        val order = MvpOrderSteps.unpaidOrder(token, sku = 3002, cartType = "on_table")
        // The cart is emptied so the repeat has to fill it again rather than find the old items.
        AppDriver.api("DELETE", "cart/?cart_type=on_table", token)
        // The 20 minutes to pay have passed.
        AppDriver.backend.state().ageOrder(order.toLong(), 21)
        AppDriver.launch()
        AppDriver.idleUntil { "Повторить заказ" in AppDriver.texts() }
        AppDriver.click("Повторить заказ")

        AppDriver.idleUntil { "Сканировать QR-код" in AppDriver.texts() }
        AppDriver.click("Сканировать QR-код")
        AppDriver.idleUntil { scanner()?.isPreviewActive == true }
        // The repeat request has already gone out exactly once by the time the scanner is active,
        // before any table is scanned.
        assertEquals(1, MvpOrderSteps.requestsWith("POST /api/v5/order/repeat/").size)
        // No camera frames reach the scanner, so its decode callback is called directly with a QR
        // result. The result's link ends in the same restaurant and table numbers as the cart
        // built above.
        scanner()!!.decodeCallback!!.onDecoded(Result("https://cafe.example/eat/1/5", null, null, BarcodeFormat.QR_CODE))

        AppDriver.idleUntil { "Стол №5" in AppDriver.texts() && "Паста с грибами" in AppDriver.texts() }
    }

    /**
     * Walks the window roots in reverse order and returns the codeScanner of the first scanner
     * view that is shown, or null while none is.
     */
    private fun scanner() = AppDriver.roots().reversed()
        .firstNotNullOfOrNull { it.findViewById<CodeScannerView>(R.id.scanner)?.takeIf { v -> v.isShown } }?.codeScanner
}
