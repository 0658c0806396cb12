/*
 * Common contract for widget states, where `type` names the variant.
 */
package ru.dramerex.android.v2.feature.widget

sealed interface AppWidgetState {
    val type: String
}
