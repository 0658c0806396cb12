/*
 * Groups the screen's navigation actions; any handler left unset does nothing.
 */
package ru.dramerex.android.v2.feature.order.preset.list

internal data class OrderPresetsScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onShowPresetDetailsClicked: () -> Unit = {},
)
