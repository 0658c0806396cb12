/*
 * Holds the range, step and label for a loyalty slider.
 */
package ru.dramerex.android.v2.feature.cart

data class LoyaltySliderModel(
    val from: Float,
    val to: Float,
    val step: Int,
    val text: String
)
