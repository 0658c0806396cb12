package ru.dramerex.android.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity

/** Steps the home, menu, dish, search, delivery and address tests share. */
object V2homeSteps {

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        if (node.config.contains(SemanticsActions.OnClick)) out += node
        node.children.forEach { collect(it, out) }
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

    /** Starts the app and opens the MENU tab, its first dishes shown. */
    fun launchToMenu() {
        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
        AppDriver.tab(1)
        AppDriver.idleUntil { "Сырники со сметаной" in AppDriver.texts() }
    }
}
