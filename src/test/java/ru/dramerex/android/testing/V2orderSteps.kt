package ru.dramerex.android.testing

import java.net.HttpURLConnection
import java.net.URL
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity

/** Steps the cart, order and card tests share: a signed-in user with a dish in the cart, and the server's view. */
object V2orderSteps {

    private var serial = (System.nanoTime() / 1000 % 9_000_000).toInt()

    /** A phone no other test has used in this run. */
    fun freshPhone(): String = "+7999" + (1_000_000 + serial++ % 9_000_000)

    /** Signs a fresh user in, starts the app and waits for HOME; returns the user's token. */
    fun startSignedIn(phone: String = freshPhone(), link: String? = null): String {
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

    /** Taps the text that starts with [prefix] (prices carry a no-break space). */
    fun clickStarting(prefix: String) = AppDriver.click(AppDriver.texts().first { it.startsWith(prefix) })

    fun shows(prefix: String) = AppDriver.texts().any { it.startsWith(prefix) }

    /** What the server answers [token]'s user on [path] (GET), as JSON text. */
    fun serverGet(token: String, path: String): String {
        val connection = URL(AppDriver.backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Token $token")
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}
