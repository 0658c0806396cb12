package ru.dramerex.android.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R

/** Steps the home, menu, dish, search, delivery and address tests share. */
object V2homeSteps {

    /** Taps the dashboard's bottom tab [index] (0 HOME, 1 MENU, 2 CARD, 3 PROFILE): its icons carry no text. */
    fun tab(index: Int) {
        val bar = AppDriver.current.findViewById<View>(R.id.dashboard_bottom_navigation_view)!!
        val clickables = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is RootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, clickables)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(bar)
        clickables[index].config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        if (node.config.contains(SemanticsActions.OnClick)) out += node
        node.children.forEach { collect(it, out) }
    }

    /**
     * Waits as [AppDriver.idleUntil] does, laying out the Compose windows on each step: a Compose
     * change that only invalidates (the menu's sheet list) is laid out on the next draw, and the
     * host draws nothing.
     */
    fun until(done: () -> Boolean) = AppDriver.idleUntil {
        AppDriver.roots().forEach { layout(it) }
        done()
    }

    private fun layout(v: View) {
        if (v is RootForTest) v.measureAndLayoutForTest()
        if (v is ViewGroup) for (i in 0 until v.childCount) layout(v.getChildAt(i))
    }

    /** Taps the [index]th icon button (small, unlabelled) of the front window, in the order they are laid out. */
    fun tapIcon(index: Int) {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is RootForTest) collect(v.semanticsOwner.rootSemanticsNode, nodes)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(AppDriver.roots().last())
        val width = AppDriver.roots().last().width
        nodes.filter { describe(it).isEmpty() && it.size.width in 1 until width / 4 }[index].config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [value] into the first text field of the front window (a search field shows its hint beside it). */
    fun type(value: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.SetText)) n else n.children.firstNotNullOfOrNull { find(it) }
        fun walk(v: View): SemanticsNode? {
            if (!v.isShown) return null
            if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        val field = AppDriver.roots().reversed().firstNotNullOf { walk(it) }
        field.config[SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A GET to the backend as the signed-in user [token]: what the server holds. */
    fun get(token: String, path: String): String {
        val connection = URL(AppDriver.backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Token $token")
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Every clickable thing's texts and descriptions on screen, for finding what to tap. */
    fun clickables(): List<String> = AppDriver.roots().flatMap { root ->
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is RootForTest) {
                val nodes = mutableListOf<SemanticsNode>()
                collect(v.semanticsOwner.rootSemanticsNode, nodes)
                nodes.forEach { n -> out += describe(n) }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    private fun describe(node: SemanticsNode): String {
        val parts = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { parts += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { parts += "[$it]" }
            n.children.forEach { walk(it) }
        }
        walk(node)
        return parts.joinToString("|")
    }
}
