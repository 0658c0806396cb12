package ru.dramerex.android.testing

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/** Steps the ordering and payment tests share: a fresh user and the server calls that set a test's scene. */
object MvpOrderSteps {

    private val next = AtomicInteger((System.nanoTime() % 900_000).toInt())

    /** Signs a new user in (the backend makes the account on first login); returns its phone and token. */
    fun newUser(): Pair<String, String> {
        val phone = "+79993" + "%06d".format(next.incrementAndGet() % 1_000_000)
        return phone to AppDriver.signIn(phone)
    }

    /** Calls the backend as the app would, with [token]; the reply's JSON. */
    fun api(method: String, path: String, token: String, body: String? = null): JsonElement {
        val connection = URL(AppDriver.backend.baseUrl() + "/api/v5/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Token $token")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        check(code < 400) { "$method $path: $code $text" }
        return if (text.isBlank()) JsonParser.parseString("{}") else JsonParser.parseString(text)
    }

    /** Puts [sku] into the user's cart of [cartType] (pickup, or at the table) and orders it; the new order's pk. */
    fun unpaidOrder(token: String, sku: Int = firstDish(), cartType: String = "regular"): Int {
        val delivery = if (cartType == "on_table") "on_table" else "takeaway"
        api("PUT", "cart/?cart_type=$cartType&delivery_type=$delivery&delivery_from=1", token, """[{"sku":$sku,"count":1}]""")
        return api("POST", "order/?cart_type=$cartType", token, """{"delivery_type":"$delivery"}""").asJsonObject["pk"].asInt
    }

    /** The first dish of the seed's menu. */
    fun firstDish(): Int = 1001

    /** The requests the server received that contain [part]. */
    fun requestsWith(part: String): List<String> = AppDriver.backend.state().requests().filter { part in it }
}
