/*
 * Widget state with no content besides its fixed type key.
 */
package ru.dramerex.android.v2.feature.widget

object AppWidgetMissYouState : AppWidgetState {
    override val type: String
        get() = "missYou"
}
