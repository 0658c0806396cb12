/*
 * Grid layout manager whose smooth scroll first jumps close to the target, so long distances are
 * not animated item by item.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.view

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Largest distance, in adapter positions, left for the animated part of the scroll.
 */
private const val maxScroll = 20

internal class CustomGridLayoutManager(context: Context, snapCount: Int) :
    GridLayoutManager(context, snapCount) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val firstVisiblePosition = findFirstVisibleItemPosition()
        // Positive diff means the target lies above the first visible item. With first visible 100
        // and target 10, diff is 90, so the view jumps to 30 and animates the last 20.
        val diff = firstVisiblePosition - position
        val scrollTarget = if (diff > maxScroll) {
            position + maxScroll
        } else if (diff < -maxScroll) {
            position - maxScroll
        } else {
            firstVisiblePosition
        }

        // A jump happens only when the target is more than maxScroll away; nearer targets are
        // animated the whole way.
        if (scrollTarget != firstVisiblePosition) {
            scrollToPosition(scrollTarget)
        }

        val smoothScroller = SmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
