/*
 * Immutable holder of screen data whose defaults mean not loading, no error, empty strings and an
 * empty level list; changes come from copies.
 */
package ru.dramerex.android.v2.feature.staging.test

import ru.dramerex.android.service.dto.LoyaltyLevel

data class StagingScreenState(
    val error: String? = null,
    val paymentProvider: String = "",
    val isLoading: Boolean = false,
    val loyaltyLevels: List<LoyaltyLevel> = emptyList(),
    val userLoyaltyLevel: String = "",
)
