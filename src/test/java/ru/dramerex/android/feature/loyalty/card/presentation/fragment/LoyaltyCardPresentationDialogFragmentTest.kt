/*
 * Signs in a loyalty participant, follows the loyalty deep link and checks the card dialog that
 * opens. The test waits until the barcode image holds a bitmap, then reads the card number and
 * one-time code from their text views. It checks their digit counts, that both appear among the
 * screen's texts and that the backend saw the wallet code request. Finally it closes the dialog
 * and waits for it to go.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.R
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpLoyaltySteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyCardPresentationDialogFragmentTest {

    /**
     * Looks the dialog up by a tag equal to its class name. Returns null while the current screen
     * is not a FragmentActivity or the dialog is not added, so the waits below can poll it before
     * it exists.
     */
    private fun cardDialog() = (AppDriver.current as? FragmentActivity)?.supportFragmentManager
        ?.findFragmentByTag(LoyaltyCardPresentationDialogFragment::class.java.name) as? LoyaltyCardPresentationDialogFragment

    @Test
    fun loyaltyLinkShowsTheParticipantsCardNumberCodeAndBarcode() {
        MvpLoyaltySteps.signInParticipant()
        AppDriver.launch("https://cafe.example/loyalty")

        // The wait ends only once the barcode image holds a BitmapDrawable; no drawable, or a
        // drawable of any other type, keeps it waiting.
        AppDriver.idleUntil { cardDialog()?.view?.findViewById<ImageView>(R.id.barcode_image)?.drawable is BitmapDrawable }

        val view = cardDialog()!!.requireView()
        val number = view.findViewById<android.widget.TextView>(R.id.loyalty_card_presentation_number_text_view)!!.text.toString()
        val code = view.findViewById<android.widget.TextView>(R.id.loyalty_card_presentation_otp_text_view)!!.text.toString()
        // Each read text is also the assertion message, so a failure shows what was on screen. The
        // number must be exactly 13 digits and the code exactly 6.
        assertTrue(number, number.matches(Regex("\\d{13}")))
        assertTrue(code, code.matches(Regex("\\d{6}")))
        assertTrue(AppDriver.texts().containsAll(listOf(number, code)))
        assertTrue(AppDriver.backend.state().requests().contains("GET /api/v5/loyalty/wallet/code/"))

        AppDriver.click("Закрыть")
        // The dialog counts as closed only once the fragment manager no longer finds it by its
        // tag.
        AppDriver.idleUntil { cardDialog() == null }
    }
}
