/*
 * Immutable display values: a float progress, remaining text, an optional date and a finished
 * flag.
 */
package ru.dramerex.android.v2.feature.loyalty.main.model

data class LoyaltyBloodLustModel(
    val progress: Float,
    val remain: String,
    val date: String?,
    val isFinish: Boolean,
)
