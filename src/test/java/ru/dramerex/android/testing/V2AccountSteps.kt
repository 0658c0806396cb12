package ru.dramerex.android.testing

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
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
    fun me(token: String): JsonObject = JsonParser.parseString(AppDriver.api("GET", "auth/me/", token)).asJsonObject

    /** Signs in a fresh user, starts the app and opens the PROFILE tab; returns the token. */
    fun openProfile(phone: String = AppDriver.freshPhone()): String {
        val token = AppDriver.signIn(phone)
        launchToDashboard()
        AppDriver.tab(PROFILE)
        waitFor("Выйти")
        return token
    }

    /** Signed out, the PROFILE tab asks for the phone and sends a code. */
    fun askCodeFromProfileTab(phone: String) {
        launchToDashboard()
        AppDriver.tab(PROFILE)
        waitFor("Введите номер телефона", "Войти")
        fill("Введите номер телефона", phone.removePrefix("+7"))
        AppDriver.click("Войти")
        AppDriver.idleUntil { "Код из СМС" in AppDriver.texts() }
    }
}
