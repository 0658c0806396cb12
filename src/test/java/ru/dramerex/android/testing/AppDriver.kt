package ru.dramerex.android.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendServer

/**
 * Drives the app as a user would, for the tests and the start command: the backend stand-in that
 * the app's base URL setting points at, the texts on every window, taps on them, and waiting on
 * the main looper.
 */
object AppDriver {

    /** One server for the whole run, on the port that surefire's `backend.port` setting names. */
    val backend: BackendServer by lazy { BackendServer.start(Integer.getInteger("backend.port", 0)) }

    /** Idles the main looper until [done] holds; background work (network) goes on meanwhile. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "Timed out; on screen: ${texts()}" }
            Thread.yield()
        }
    }

    /** Window roots, the last on top. */
    fun roots(): List<View> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }

    /** Texts shown on every window, Compose and View alike, in drawing order. */
    fun texts(): List<String> = roots().flatMap { root ->
        val out = mutableListOf<String>()
        collect(root, out)
        out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is RootForTest) collectNode(view.semanticsOwner.rootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collectNode(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collectNode(it, out) }
    }

    /** Taps the topmost clickable thing that shows [text]: a Compose node or a View. */
    fun click(text: String) {
        for (root in roots().reversed()) {
            if (clickIn(root, text)) {
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        error("Nothing to tap shows \"$text\"; on screen: ${texts()}")
    }

    private fun clickIn(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) if (clickIn(view.getChildAt(i), text)) return true
        if (view is RootForTest && clickNode(view.semanticsOwner.rootSemanticsNode, text, null)) return true
        if (view is TextView && view.text.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return target?.performClick() ?: false
        }
        return false
    }

    private fun clickNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
        val here = if (node.config.contains(SemanticsActions.OnClick)) node else clickable
        val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        if (shows && here != null) return here.config[SemanticsActions.OnClick].action?.invoke() ?: false
        return node.children.reversed().any { clickNode(it, text, here) }
    }
}
