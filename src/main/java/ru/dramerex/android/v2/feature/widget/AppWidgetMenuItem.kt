/*
 * Holds one widget menu entry; every field except id is nullable.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetMenuItem(
    val id: Int,
    val title: String?,
    val universalLink: String?,
    val bgColor: String?,
    val textColor: String?,
    val icon: String?
)
