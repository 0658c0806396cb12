package ru.dramerex.android.feature.recipient

import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.R
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.addDishAndOpenCart
import ru.dramerex.android.testing.V2orderSteps.clickStarting
import ru.dramerex.android.testing.V2orderSteps.startSignedIn

@RunWith(RobolectricTestRunner::class)
class CreateRecipientDialogTest {

    /** The checkout's "+" tile adds a recipient; the server keeps it and the checkout lists it. */
    @Test
    fun checkoutAddsARecipient() {
        val token = openCheckout()
        tapAddRecipient()
        fill("Борис", "9161234567")
        AppDriver.click("Добавить")

        AppDriver.idleUntil { field(R.id.dialog_new_recipient_name_edit_text) == null && "Борис" in AppDriver.texts() }
        assertTrue("+79161234567" in AppDriver.texts())
        assertTrue("POST /api/v5/profile/recipient/" in AppDriver.backend.state().requests())
        val saved = JsonParser.parseString(AppDriver.api("GET", "profile/recipient/", token)).asJsonArray.single().asJsonObject
        assertEquals("Борис", saved["name"].asString)
        assertEquals("+79161234567", saved["phone_number"].asString)
    }

    /** The dialog sends nothing for a blank name or a short phone, and stays open with an error when the server refuses a phone already saved. */
    @Test
    fun blankNameShortPhoneAndRepeatedPhoneAreRefused() {
        val token = openCheckout()
        AppDriver.api("POST", "profile/recipient/", token, """{"name":"Анна","phone_number":"+79161234567"}""")
        tapAddRecipient()
        val seen = AppDriver.backend.state().requests().size

        fill("", "9161234567")
        AppDriver.click("Добавить")
        AppDriver.idleUntil { "Введите имя получателя" in AppDriver.texts() }
        closeError()
        fill("Борис", "916123")
        AppDriver.click("Добавить")
        AppDriver.idleUntil { "Неверный номер телефона" in AppDriver.texts() }
        closeError()
        assertTrue("POST /api/v5/profile/recipient/" !in AppDriver.backend.state().requests().drop(seen))

        fill("Борис", "9161234567")
        AppDriver.click("Добавить")
        AppDriver.idleUntil { "Что-то пошло не так. Попробуйте ещё раз" in AppDriver.texts() }
        assertTrue(field(R.id.dialog_new_recipient_name_edit_text) != null)
        assertEquals(1, JsonParser.parseString(AppDriver.api("GET", "profile/recipient/", token)).asJsonArray.size())
    }

    private fun closeError() {
        AppDriver.click("Понятно")
        AppDriver.idleUntil { "Понятно" !in AppDriver.texts() }
    }

    /** Signs a fresh user in, puts a dish into the cart and opens the checkout; the user's token. */
    private fun openCheckout(): String {
        val token = startSignedIn(AppDriver.freshPhone())
        addDishAndOpenCart()
        clickStarting("Оформить заказ")
        AppDriver.idleUntil { "Способ оплаты" in AppDriver.texts() && "Получатели" in AppDriver.texts() }
        return token
    }

    /** Taps the textless "+" tile that ends the checkout's row of recipients (after the user's own card). */
    private fun tapAddRecipient() {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        fun tile(node: SemanticsNode): SemanticsNode? {
            val last = node.children.lastOrNull()
            return last?.takeIf {
                node.children.any { c -> texts(c).any { it.endsWith("(Вы)") } } && last.config.contains(SemanticsActions.OnClick) && texts(last).isEmpty()
            }
        }
        AppDriver.idleUntil {
            AppDriver.roots().reversed().flatMap(AppDriver::nodes).firstNotNullOfOrNull(::tile)
                ?.takeIf { SemanticsProperties.Disabled !in it.config }?.also { it.config[SemanticsActions.OnClick].action!!.invoke() } != null
        }
        AppDriver.idleUntil { field(R.id.dialog_new_recipient_name_edit_text) != null }
    }

    /** Types [name], and the phone's [digits] one key at a time after the mask's "+7", as a user would. */
    private fun fill(name: String, digits: String) {
        field(R.id.dialog_new_recipient_name_edit_text)!!.setText(name)
        val phone = field(R.id.dialog_new_recipient_phone_edit_text)!!
        phone.setText("")
        digits.forEach { phone.append(it.toString()) }
    }

    private fun field(id: Int): EditText? = AppDriver.roots().reversed().firstNotNullOfOrNull { it.findViewById<EditText>(id) }
}
