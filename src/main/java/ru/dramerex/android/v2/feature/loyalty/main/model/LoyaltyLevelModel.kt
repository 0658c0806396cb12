/*
 * Module-internal level display data, with nullable points, progress and completion text, and a
 * description visibility flag.
 */
package ru.dramerex.android.v2.feature.loyalty.main.model

data class LoyaltyLevelModel(
    val points: Int?,
    val levelText: String,
    val nextLevelText: String,
    val descriptionText: String,
    val progress: Float?,
    val shouldShowDescription: Boolean,
    val levelCompleteDescription: String?
)
