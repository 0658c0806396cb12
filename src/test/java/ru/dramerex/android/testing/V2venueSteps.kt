package ru.dramerex.android.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Steps the venue screens' tests share, on top of [AppDriver]. */
object V2venueSteps {

    /**
     * Taps the topmost clickable Compose node that shows no text and no description (an icon
     * button) and is [sizeDp] square, counting [index] of them from the top of the screen.
     */
    fun clickIcon(sizeDp: Int, index: Int = 0) {
        val found = mutableListOf<SemanticsNode>()
        AppDriver.roots().reversed().forEach { root -> collectIcons(root, sizeDp, found) }
        val node = found.sortedBy { it.boundsInRoot.top }.getOrNull(index)
            ?: error("No $sizeDp dp icon button; on screen: ${AppDriver.texts()}")
        node.config[SemanticsActions.OnClick].action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun collectIcons(view: View, sizeDp: Int, out: MutableList<SemanticsNode>) {
        if (!view.isShown) return
        if (view is RootForTest) {
            val px = (sizeDp * view.resources.displayMetrics.density).toInt()
            walk(view.semanticsOwner.rootSemanticsNode) { node ->
                if (node.config.contains(SemanticsActions.OnClick) &&
                    node.config.getOrNull(SemanticsProperties.Text) == null &&
                    node.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                    node.size.width == px && node.size.height == px
                ) out += node
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectIcons(view.getChildAt(i), sizeDp, out)
    }

    /**
     * Types [value] into the first text field at or after the text [label] (its header), in the
     * unmerged semantics tree, topmost window first.
     */
    fun inputInto(label: String, value: String) {
        for (root in AppDriver.roots().reversed()) {
            val node = fieldIn(root, label) ?: continue
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        error("No field shows \"$label\"; on screen: ${AppDriver.texts()}")
    }

    private fun fieldIn(view: View, label: String): SemanticsNode? {
        if (!view.isShown) return null
        if (view is RootForTest) {
            val flat = mutableListOf<SemanticsNode>()
            walk(view.semanticsOwner.unmergedRootSemanticsNode) { flat += it }
            val at = flat.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            if (at >= 0) flat.drop(at).firstOrNull { it.config.contains(SemanticsActions.SetText) }?.let { return it }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) fieldIn(view.getChildAt(i), label)?.let { return it }
        return null
    }

    /** Scrolls every scrollable list on screen by [dyPx] (a finger's swipe up for a positive value). */
    fun scroll(dyPx: Float) {
        AppDriver.roots().forEach { root -> scrollIn(root, dyPx) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun scrollIn(view: View, dyPx: Float) {
        if (!view.isShown) return
        if (view is RootForTest) walk(view.semanticsOwner.rootSemanticsNode) { node ->
            node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, dyPx)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollIn(view.getChildAt(i), dyPx)
    }

    private fun walk(node: SemanticsNode, action: (SemanticsNode) -> Unit) {
        action(node)
        node.children.forEach { walk(it, action) }
    }
}
