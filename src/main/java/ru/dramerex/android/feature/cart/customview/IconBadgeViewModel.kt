/*
 * Holds the badge state; mode defaults to Regular, which selects the standard background.
 */
package ru.dramerex.android.feature.cart.customview

import ru.dramerex.android.service.dto.DramerexMode

data class IconBadgeViewModel(
    val isVisible: Boolean,
    val text: String,
    val mode: DramerexMode = DramerexMode.Regular
)
