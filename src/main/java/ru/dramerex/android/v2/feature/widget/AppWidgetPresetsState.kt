/*
 * Widget state carrying the preset list under the fixed presetList type key.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetPresetsState(
    val presets: List<AppWidgetPreset>,
) : AppWidgetState {
    override val type: String
        get() = "presetList"
}
