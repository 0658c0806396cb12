/*
 * The smooth scroller of the menu's layout managers: it brings the target item to the start of
 * the list, so a scrolled-to dish or category lands at the top (or left) edge.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class SmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
