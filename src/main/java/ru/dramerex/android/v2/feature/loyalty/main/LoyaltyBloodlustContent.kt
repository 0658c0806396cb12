/*
 * Shows the bloodlust progress block inside an AnimatedVisibilityScope and passes the club click
 * callback straight through.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import kotlin.Unit

internal class LoyaltyBloodlustContent(
    private val state: LoyaltyProgramState,
    private val onBloodlustClubClicked: () -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Nothing is drawn when bloodLustModel is null.
        state.bloodLustModel?.let { bloodlustModel ->
            BloodlustProgress(
                model = bloodlustModel,
                onClick = onBloodlustClubClicked
            )
        }
    }
}
