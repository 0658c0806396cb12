/*
 * Widget state tagged "common", carrying the menu items the widget lists.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetCommonState(
    val menu: List<AppWidgetMenuItem>,
) : AppWidgetState {
    override val type: String = "common"
}
