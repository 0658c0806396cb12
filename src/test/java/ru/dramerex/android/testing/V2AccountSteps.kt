package ru.dramerex.android.testing

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity

/** Steps the account, loyalty and chat tests share. */
object V2AccountSteps {

    const val HOME = 0
    const val MENU = 1
    const val CARD = 2
    const val PROFILE = 3

    /** Starts the app and waits for the dashboard's HOME tab. */
    fun launchToDashboard(link: String? = null) {
        AppDriver.launch(link)
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
    }

    /** Taps the dashboard's bottom tab [index] (icons only: HOME, MENU, CARD, PROFILE). */
    fun tab(index: Int) {
        val bar = (AppDriver.current as DashboardActivity).findViewById<View>(R.id.dashboard_bottom_navigation_view)
        val root = rootIn(bar!!) ?: error("No bottom bar")
        val items = mutableListOf<SemanticsNode>()
        collectClickable(root.semanticsOwner.rootSemanticsNode, items)
        items[index].config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rootIn(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) rootIn(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun collectClickable(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        if (node.config.contains(SemanticsActions.OnClick)) out += node else node.children.forEach { collectClickable(it, out) }
    }

    /**
     * Types [value] into the field nearest the text [label], where the label is drawn beside the
     * field rather than inside it (the auth sheets' fields).
     */
    fun fill(label: String, value: String) {
        for (root in AppDriver.roots().reversed()) {
            val compose = composeRoots(root)
            for (r in compose) {
                val node = smallestWith(r.semanticsOwner.rootSemanticsNode, label) ?: continue
                val field = firstField(node) ?: continue
                field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        error("No field near \"$label\"; on screen: ${AppDriver.texts()}")
    }

    private fun composeRoots(view: View): List<RootForTest> {
        if (!view.isShown) return emptyList()
        if (view is RootForTest) return listOf(view)
        if (view is ViewGroup) return (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        return emptyList()
    }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == text || node.children.any { shows(it, text) }

    private fun firstField(node: SemanticsNode): SemanticsNode? =
        if (node.config.contains(SemanticsActions.SetText)) node else node.children.firstNotNullOfOrNull { firstField(it) }

    /** The deepest node that shows [label] and holds a text field. */
    private fun smallestWith(node: SemanticsNode, label: String): SemanticsNode? {
        if (!shows(node, label) || firstField(node) == null) return null
        return node.children.firstNotNullOfOrNull { smallestWith(it, label) } ?: node
    }

    /** Taps the [index]th tappable thing inside the smallest part of the screen that shows [label]. */
    fun tapNear(label: String, index: Int = 0) {
        for (root in AppDriver.roots().reversed()) {
            for (r in composeRoots(root)) {
                val node = smallestWithClickable(r.semanticsOwner.rootSemanticsNode, label) ?: continue
                val targets = mutableListOf<SemanticsNode>()
                collectClickable(node, targets)
                targets[if (index < 0) targets.size + index else index].config[SemanticsActions.OnClick].action?.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        error("Nothing to tap near \"$label\"; on screen: ${AppDriver.texts()}")
    }

    /** Taps the first tappable thing drawn after the text [label] (a switch beside its title, a field's button). */
    fun tapAfter(label: String) {
        for (root in AppDriver.roots().reversed()) {
            for (r in composeRoots(root)) {
                val flat = mutableListOf<SemanticsNode>()
                flatten(r.semanticsOwner.rootSemanticsNode, flat)
                val at = flat.indexOfFirst { n ->
                    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                        n.config.getOrNull(SemanticsProperties.EditableText)?.text == label
                }
                if (at < 0) continue
                val target = flat.drop(at + 1).firstOrNull { it.config.contains(SemanticsActions.OnClick) } ?: continue
                target.config[SemanticsActions.OnClick].action?.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        error("Nothing to tap after \"$label\"; on screen: ${AppDriver.texts()}")
    }

    private fun flatten(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out += node
        node.children.forEach { flatten(it, out) }
    }

    private fun hasClickable(node: SemanticsNode): Boolean =
        node.config.contains(SemanticsActions.OnClick) || node.children.any { hasClickable(it) }

    private fun smallestWithClickable(node: SemanticsNode, label: String): SemanticsNode? {
        if (!shows(node, label) || !hasClickable(node)) return null
        return node.children.firstNotNullOfOrNull { smallestWithClickable(it, label) } ?: node
    }

    /** Waits until every one of [texts] is on screen. */
    fun waitFor(vararg texts: String) = AppDriver.idleUntil { AppDriver.texts().containsAll(texts.toList()) }

    /** The account as the server holds it now (GET auth/me/ with [token]). */
    fun me(token: String): JsonObject {
        val connection = URL(AppDriver.backend.baseUrl() + "/api/v5/auth/me/").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Token $token")
        return JsonParser.parseString(connection.inputStream.use { it.readBytes().decodeToString() }).asJsonObject
    }

    /** Sends [body] to the server as the signed-in user [token] (setting up what a test starts from). */
    fun post(path: String, token: String, body: String) {
        val connection = URL(AppDriver.backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "Token $token")
        connection.outputStream.use { it.write(body.toByteArray()) }
        check(connection.responseCode in 200..299) { "POST $path: ${connection.responseCode}" }
    }

    /** Signs in a fresh user, starts the app and opens the PROFILE tab; returns the token. */
    fun openProfile(phone: String = freshPhone()): String {
        val token = AppDriver.signIn(phone)
        launchToDashboard()
        tab(PROFILE)
        waitFor("Выйти")
        return token
    }

    /** A phone no test has used yet in this run. */
    fun freshPhone(): String = "+7999" + (1_000_000 + (System.nanoTime() / 1000 % 9_000_000)).toString()
}
