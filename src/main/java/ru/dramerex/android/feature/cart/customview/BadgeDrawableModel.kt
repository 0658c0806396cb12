/*
 * Holds the optional typeface and the colors that BadgeDrawable applies to its fill and text
 * paints.
 */
package ru.dramerex.android.feature.cart.customview

import android.graphics.Typeface

data class BadgeDrawableModel(
    val typeface: Typeface?,
    val circleColor: Int,
    val textColor: Int,
)
