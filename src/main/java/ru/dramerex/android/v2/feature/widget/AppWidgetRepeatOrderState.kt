/*
 * Widget state holding an optional repeat-order snapshot, tagged "repeatOrder".
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetRepeatOrderState(
    val order: AppWidgetRepeatOrder?
) : AppWidgetState {
    override val type: String = "repeatOrder"
}
