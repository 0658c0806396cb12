/*
 * Holds the text, image, gradient colours and counts the special menu card shows.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

data class DashboardMenuSpecialMenuButtonModel(
    val title: String,
    val image: String?,
    val gradientFrom: String?,
    val gradientTo: String?,
    val itemsCount: Int?,
    val activeOrdersCount: Int?,
)
