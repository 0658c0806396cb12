/*
 * Ties each bottom navigation entry to its menu item ID, a tag string and an icon, with lookups by
 * item ID or by tag.
 */
package ru.dramerex.android.feature.dashboard.view

import ru.dramerex.android.R

enum class DashboardBottomNavigationItem(val itemId: Int, val tag: String, val iconId: Int) {
    HOME(R.id.bottom_navigation_menu_home, "home", R.drawable.ic_home),
    MENU(R.id.bottom_navigation_menu_menu, "menu", R.drawable.ic_dashboard_menu),
    CARD(R.id.bottom_navigation_menu_cards, "card", R.drawable.ic_bottom_navigation_loyalty),
    PROFILE(R.id.bottom_navigation_menu_profile, "profile", R.drawable.ic_profile);

    companion object {
        /**
         * Scans entries in declaration order and returns null for an ID no entry uses.
         */
        fun getByItemId(itemId: Int): DashboardBottomNavigationItem? {
            values().forEach {
                if (it.itemId == itemId) return it
            }
            return null
        }

        /**
         * Matches when the given tag contains an entry's tag, so "profile_screen" resolves to
         * PROFILE, and the first match in declaration order wins.
         */
        fun getByTag(tag: String): DashboardBottomNavigationItem? {
            values().forEach {
                if (tag.contains(it.tag)) return it
            }
            return null
        }
    }
}
