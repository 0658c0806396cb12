package ru.dramerex.android.testing

import android.view.View
import android.view.ViewGroup
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem

/** Steps on the dashboard that the driver has no words for: its bottom tabs carry icons only. */
object DashSteps {

    val dashboard: DashboardActivity get() = AppDriver.current as DashboardActivity

    /** Taps the bottom bar's tab for [item], as a thumb would. */
    fun tab(item: DashboardBottomNavigationItem) {
        val bar = dashboard.findViewById<ComposeView>(R.id.dashboard_bottom_navigation_view)!!
        val root = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<RootForTest>().single()
        val tabs = mutableListOf<SemanticsNode>()
        collectTabs(root.semanticsOwner.rootSemanticsNode, tabs)
        tabs[item.ordinal].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun collectTabs(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        if (node.config.getOrNull(SemanticsProperties.Role) == Role.Tab) out += node
        node.children.forEach { collectTabs(it, out) }
    }

    /**
     * Lays out every Compose root once, as the display's next frame would: Compose measures lazy
     * lists on drawing, and the driver's frames don't draw the dashboard's tab content here.
     */
    fun frame() {
        fun visit(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        AppDriver.roots().forEach(::visit)
    }

    /** Idles until [done] holds, with a frame drawn at each step. */
    fun idleUntilDrawn(done: () -> Boolean) = AppDriver.idleUntil { frame(); done() }

    /** The tab fragment shown on the dashboard now, by its tag. */
    fun shownTab(): String? = (AppDriver.current as? DashboardActivity)?.supportFragmentManager?.fragments
        ?.firstOrNull { it.tag in DashboardBottomNavigationItem.values().map { i -> i.tag } && it.isVisible }?.tag

    /** The dialog fragment of type [T] shown over the activity in front, if any. */
    inline fun <reified T : DialogFragment> dialog(): T? =
        (AppDriver.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
