package ru.dramerex.android.testing

import android.view.View
import android.view.ViewGroup
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem

/** Steps on the dashboard that the driver has no words for: its bottom tabs carry icons only. */
object DashSteps {

    val dashboard: DashboardActivity get() = AppDriver.current as DashboardActivity

    /**
     * Taps the [index]th story tile in the home screen's stories row: the row that scrolls
     * sideways and whose tiles, pictures only, show no text.
     */
    fun tapStory(index: Int) {
        repeat(20) {
            val rows = mutableListOf<SemanticsNode>()
            val lists = mutableListOf<SemanticsNode>()
            composeRoots().forEach { findRows(it.semanticsOwner.unmergedRootSemanticsNode, rows, lists) }
            val tiles = rows.map { row -> clickables(row) }.firstOrNull { tiles -> tiles.isNotEmpty() && tiles.none(::hasText) }
            if (tiles != null) {
                tiles[index].config[SemanticsActions.OnClick].action!!.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            // Further down the home screen, as a thumb would scroll it.
            lists.first().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            AppDriver.step(16)
        }
        error("No stories row on screen: ${AppDriver.texts()}")
    }

    private fun composeRoots(): List<RootForTest> {
        val out = mutableListOf<RootForTest>()
        fun visit(view: View) {
            if (view is RootForTest && view.isShown) out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        AppDriver.roots().forEach(::visit)
        return out
    }

    private fun findRows(node: SemanticsNode, rows: MutableList<SemanticsNode>, lists: MutableList<SemanticsNode>) {
        if (node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null) rows += node
        if (node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && node.config.contains(SemanticsActions.ScrollBy)) lists += node
        node.children.forEach { findRows(it, rows, lists) }
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        if (node.config.contains(SemanticsActions.OnClick)) listOf(node) else node.children.flatMap(::clickables)

    private fun hasText(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any(::hasText)

    /**
     * Taps the MENU tab's search (0) or filter (1) button: the two icons, with no text, that lead
     * the category row of the menu's pinned header.
     */
    fun tapMenuButton(index: Int) {
        val nodes = AppDriver.roots().flatMap(AppDriver::nodes)
        // The row of category chips scrolls sideways; a dish card's photos do too, but as one merged node.
        val row = nodes.indexOfFirst {
            it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null && !it.config.isMergingSemanticsOfDescendants && hasText(it)
        }
        check(row >= 2) { "No category row on screen: ${AppDriver.texts()}" }
        nodes[row - 2 + index].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The tab fragment shown on the dashboard now, by its tag. */
    fun shownTab(): String? = (AppDriver.current as? DashboardActivity)?.supportFragmentManager?.fragments
        ?.firstOrNull { it.tag in DashboardBottomNavigationItem.values().map { i -> i.tag } && it.isVisible }?.tag

    /** The dialog fragment of type [T] shown over the activity in front, if any. */
    inline fun <reified T : DialogFragment> dialog(): T? =
        (AppDriver.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
