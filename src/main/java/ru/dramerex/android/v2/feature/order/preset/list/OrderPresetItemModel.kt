/*
 * Holds the display data for one saved order preset row in the presets list.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import ru.dramerex.android.core.storage.address.DeliveryType

/**
 * Only deliveryText is required text; the name, the type and the description may be missing.
 */
data class OrderPresetItemModel(
    val id: Int,
    val index: Int,
    val images: List<String>,
    val presetName: String?,
    val deliveryType: DeliveryType?,
    val deliveryText: String,
    val presetDescription: String?
)
