/*
 * Defines the two loyalty-points pager tabs, each with an id, a title string resource and a page
 * position. The lookups scan all values and return null when nothing matches.
 */
package ru.dramerex.android.feature.club.points.viewpager

import androidx.annotation.StringRes
import ru.dramerex.android.R

enum class LoyaltyPointsTab(
    val id: Int,
    @StringRes val stringRes: Int,
    val position: Int
) {
    COLLECT(
        id = 1,
        stringRes = R.string.loyalty_points_viewpager_collect,
        position = 0,
    ),
    SPEND(
        id = 2,
        stringRes = R.string.loyalty_points_viewpager_spend,
        position = 1,
    );

    companion object {

        fun fromId(id: Int): LoyaltyPointsTab? = values().find { it.id == id }

        fun fromPosition(position: Int): LoyaltyPointsTab? =
            values().find { it.position == position }
    }
}
