/*
 * Immutable animation state for the congrats screen; the view model replaces it with a copy on
 * every animation step.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class LoyaltySignUpCongratsState(
    val cardScale: Float = 0.8f,
    val topPadding: Dp = 0.dp,
    val showCard: Boolean = false,
    val showTextAndButton: Boolean = false,
    val showCardShimmer: Boolean = false,
)
