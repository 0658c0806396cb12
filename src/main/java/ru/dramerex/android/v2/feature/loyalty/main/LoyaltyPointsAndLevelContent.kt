/*
 * Draws the loyalty header as a column, with the points row above the level card, both read from
 * one LoyaltyProgramState. Content must run inside an AnimatedVisibilityScope. Clicks on burning
 * points go to the view model.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LoyaltyPointsAndLevelContent(
    private val state: LoyaltyProgramState,
    private val viewModel: LoyaltyProgramViewModel
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The points row is skipped when the level model or its points are null, and the
            // points are shown as their toString text.
            state.loyaltyLevelModel?.points?.let { points ->
                LoyaltyPoint(
                    text = points.toString(),
                    points = state.burningPoints,
                    onCheckClick = remember(viewModel) {
                        { viewModel.onBurningPointsClicked() }
                    }
                )
            }

            // The level card needs only the level model, so it still shows when points are null.
            state.loyaltyLevelModel?.let { loyaltyLevel ->
                LoyaltyLevel(
                    modifier = Modifier.padding(top = 6.dp),
                    model = loyaltyLevel
                )
            }
        }
    }
}
