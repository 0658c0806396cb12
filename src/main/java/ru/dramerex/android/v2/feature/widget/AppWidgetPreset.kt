/*
 * Widget view of one order preset, with several image strings and delivery details.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetPreset(
    val presetId: Int,
    val images: List<String>,
    val presetName: String,
    val isDelivery: Boolean,
    val deliveryName: String,
    val description: String
)
