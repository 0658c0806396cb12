/*
 * Holds a preset's proceed-button price and count as plain strings.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

data class CfmPresetProceedButtonModel(
    val price: String,
    val count: String
)
