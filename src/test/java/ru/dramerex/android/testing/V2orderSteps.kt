package ru.dramerex.android.testing

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity

/** Steps the cart, order and card tests share: a signed-in user with a dish in the cart, and the server's view. */
object V2orderSteps {

    /** Signs a fresh user in, starts the app and waits for HOME; returns the user's token. */
    fun startSignedIn(phone: String = AppDriver.freshPhone(), link: String? = null): String {
        val token = AppDriver.signIn(phone)
        AppDriver.launch(link)
        if (link == null) AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Сырники со сметаной" in AppDriver.texts() }
        return token
    }

    /** Adds the last dish of HOME's "Новинки" to the cart and opens the cart. */
    fun addDishAndOpenCart() {
        AppDriver.click("В корзину")
        AppDriver.idleUntil { "−" in AppDriver.texts() }
        AppDriver.click("Корзина")
        AppDriver.idleUntil { AppDriver.texts().any { it.startsWith("Оформить заказ") } }
    }

    /**
     * Signs a fresh user in with a paid order that was handed over ([status] 3), starts the app and
     * opens that order's details from PROFILE -> "История заказов"; returns the order's pk and the token.
     */
    fun openPastOrderDetails(): Pair<Long, String> {
        val phone = AppDriver.freshPhone()
        val token = AppDriver.signIn(phone)
        val pk = earlierPaidOrder(token)
        AppDriver.backend.state().setOrderStatus(pk, 3)
        startSignedIn(phone)
        AppDriver.tab(3)
        AppDriver.idleUntil { "История заказов" in AppDriver.texts() }
        AppDriver.click("История заказов")
        AppDriver.idleUntil { "Навынос" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Повторить заказ" in AppDriver.texts() }
        return pk to token
    }

    /** Taps the text that starts with [prefix] (prices carry a no-break space). */
    fun clickStarting(prefix: String) = AppDriver.click(AppDriver.texts().first { it.startsWith(prefix) })

    fun shows(prefix: String) = AppDriver.texts().any { it.startsWith(prefix) }

    /** An order the user made earlier (a takeaway Наполеон from restaurant 1); its JSON. */
    fun earlierOrder(token: String): JsonObject {
        AppDriver.api("PUT", "cart/?cart_type=regular&delivery_type=takeaway&delivery_from=1", token, """[{"sku":4001,"count":1}]""")
        return JsonParser.parseString(AppDriver.api("POST", "order/?cart_type=regular", token, """{"delivery_type":"takeaway","comment":""}""")).asJsonObject
    }

    /** An earlier order the bank has confirmed as paid by card; its pk. */
    fun earlierPaidOrder(token: String): Long {
        val pk = earlierOrder(token)["pk"].asLong
        AppDriver.api("POST", "order/$pk/pay/", token, """{"payment_type":"1"}""")
        AppDriver.backend.state().markPaid(pk)
        return pk
    }

    /**
     * Types [value] into the [index]th text field of the top window, in reading order: fields whose
     * label sits above them, outside the field, give the driver nothing to find them by.
     */
    fun fillField(index: Int, value: String) {
        val fields = AppDriver.nodes(AppDriver.roots().last()).filter { it.config.contains(SemanticsActions.SetText) }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the test card (4242 4242 4242 4242, 12/30, CVC 123, IVAN PETROV) into the card form's four fields. */
    fun fillCard() {
        fillField(0, "4242424242424242")
        fillField(1, "1230")
        fillField(2, "123")
        fillField(3, "IVAN PETROV")
    }

    /** Taps star [n] (1..5) of the row of five stars on screen (the last run of five textless taps): pictures without text. */
    fun tapStar(n: Int) {
        val star = { it: SemanticsNode -> it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null }
        val stars = AppDriver.roots().reversed().flatMap(AppDriver::nodes)
            .firstNotNullOf { node -> node.children.windowed(5).lastOrNull { it.all(star) } }
        stars[n - 1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
