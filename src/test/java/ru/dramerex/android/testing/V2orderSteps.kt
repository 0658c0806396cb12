package ru.dramerex.android.testing

import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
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

    /**
     * Signs a fresh user in with a paid order that was handed over ([status] 3), starts the app and
     * opens that order's details from PROFILE -> "История заказов"; returns the order's pk and the token.
     */
    fun openPastOrderDetails(): Pair<Long, String> {
        val phone = freshPhone()
        val token = AppDriver.signIn(phone)
        val pk = earlierPaidOrder(token)
        AppDriver.backend.state().setOrderStatus(pk, 3)
        startSignedIn(phone)
        tab(3)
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

    /** What the server answers [token]'s user on [path] (GET), as JSON text. */
    fun serverGet(token: String, path: String): String = call(token, "GET", path, null)

    /** An order the user made earlier (a takeaway Наполеон from restaurant 1); its JSON. */
    fun earlierOrder(token: String): JsonObject {
        call(token, "PUT", "/api/v5/cart/?cart_type=regular&delivery_type=takeaway&delivery_from=1", """[{"sku":4001,"count":1}]""")
        return JsonParser.parseString(call(token, "POST", "/api/v5/order/?cart_type=regular", """{"delivery_type":"takeaway","comment":""}""")).asJsonObject
    }

    /** An earlier order the bank has confirmed as paid by card; its pk. */
    fun earlierPaidOrder(token: String): Long {
        val pk = earlierOrder(token)["pk"].asLong
        call(token, "POST", "/api/v5/order/$pk/pay/", """{"payment_type":"1"}""")
        AppDriver.backend.state().markPaid(pk)
        return pk
    }

    private fun call(token: String, method: String, path: String, body: String?): String {
        val connection = URL(AppDriver.backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Token $token")
        connection.setRequestProperty("Content-Type", "application/json")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /**
     * Types [value] into the [index]th text field of the top window, in reading order: fields whose
     * label sits above them, outside the field, give the driver nothing to find them by.
     */
    fun fillField(index: Int, value: String) {
        val fields = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (node.config.contains(SemanticsActions.SetText)) fields += node
            node.children.forEach(::collect)
        }
        fun visit(view: android.view.View) {
            if (view is RootForTest) collect(view.semanticsOwner.rootSemanticsNode)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(AppDriver.roots().last())
        fields[index].config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps star [n] (1..5) of the row of five stars on screen (the last run of five textless taps): pictures without text. */
    fun tapStar(n: Int) {
        fun row(node: SemanticsNode): List<SemanticsNode>? {
            val star = { it: SemanticsNode -> it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null }
            node.children.windowed(5).lastOrNull { it.all(star) }?.let { return it }
            return node.children.firstNotNullOfOrNull(::row)
        }
        val roots = mutableListOf<RootForTest>()
        fun visit(view: android.view.View) {
            if (view is RootForTest) roots += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        AppDriver.roots().reversed().forEach(::visit)
        val stars = roots.firstNotNullOf { row(it.semanticsOwner.rootSemanticsNode) }
        stars[n - 1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the dashboard's bottom tab [index] (0 HOME, 1 MENU, 2 CARD, 3 PROFILE): its tabs carry icons only. */
    fun tab(index: Int) {
        val bar = AppDriver.current.findViewById<ComposeView>(R.id.dashboard_bottom_navigation_view)!!
        val root = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<RootForTest>().single()
        val tabs = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.Role) == Role.Tab) tabs += node
            node.children.forEach(::collect)
        }
        collect(root.semanticsOwner.rootSemanticsNode)
        tabs[index].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
