/*
 * Widget state tagged "activeOrder", holding the order, or null when none could be read.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetActiveOrderState(
    val order: AppWidgetActiveOrder?,
) : AppWidgetState {
    override val type: String = "activeOrder"
}
