/*
 * Holds the preset name and cart mode shown once a preset is saved; both stay at their defaults
 * until filled in.
 */
package ru.dramerex.android.v2.feature.order.preset.success

import ru.dramerex.android.service.dto.DramerexMode

data class OrderPresetSuccessBottomSheet(
    val presetName: String? = null,
    val screenMode: DramerexMode = DramerexMode.Regular,
)
