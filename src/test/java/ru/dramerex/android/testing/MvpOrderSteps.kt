package ru.dramerex.android.testing

import com.google.gson.JsonParser

/** Steps the ordering and payment tests share: a fresh user and the server calls that set a test's scene. */
object MvpOrderSteps {

    /** Signs a new user in (the backend makes the account on first login); returns its phone and token. */
    fun newUser(): Pair<String, String> {
        val phone = AppDriver.freshPhone()
        return phone to AppDriver.signIn(phone)
    }

    /** Puts [sku] into the user's cart of [cartType] (pickup, or at the table) and orders it; the new order's pk. */
    fun unpaidOrder(token: String, sku: Int = firstDish(), cartType: String = "regular"): Int {
        val delivery = if (cartType == "on_table") "on_table" else "takeaway"
        AppDriver.api("PUT", "cart/?cart_type=$cartType&delivery_type=$delivery&delivery_from=1", token, """[{"sku":$sku,"count":1}]""")
        return JsonParser.parseString(AppDriver.api("POST", "order/?cart_type=$cartType", token, """{"delivery_type":"$delivery"}""")).asJsonObject["pk"].asInt
    }

    /** The first dish of the seed's menu. */
    fun firstDish(): Int = 1001

    /** The requests the server received that contain [part]. */
    fun requestsWith(part: String): List<String> = AppDriver.backend.state().requests().filter { part in it }

    /** Opens the unpaid order from PROFILE -> "История заказов" until its payment button shows. */
    fun openPayment() {
        AppDriver.launch("https://cafe.example/profile")
        AppDriver.idleUntil { "История заказов" in AppDriver.texts() }
        AppDriver.click("История заказов")
        AppDriver.idleUntil { "Ожидает оплаты" in AppDriver.texts() }
        AppDriver.click("Ожидает оплаты")
        AppDriver.idleUntil { payButton() != null }
    }

    /** The payment button's text ("Оплатить ... ₽"), or null while none shows. */
    fun payButton() = AppDriver.texts().lastOrNull { it.startsWith("Оплатить") && it.endsWith("₽") }
}
