/*
 * Shows a dismissible hint as a single lazy list item, sliding and fading in or out as
 * state.showHint changes. Closing the hint goes to the view model, while the site and bonuses
 * links go to the screen callbacks. Visibility is read from state each time this item composes, so
 * the hint appears or disappears only on a recomposition that sees a changed flag.
 */
package ru.dramerex.android.v2.feature.order.history

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HintItem(
    private val state: OrderHistoryScreenState,
    private val viewModel: OrderHistoryViewModel,
    private val callbacks: OrderHistoryScreenCallbacks,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // When showHint turns false, the content stays composed until the fade-out and shrink
        // finish, so the hint collapses smoothly instead of vanishing.
        AnimatedVisibility(
            visible = state.showHint,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // Remembering each lambda against its owner keeps the same instance across
            // recompositions, so ScreenHint receives stable parameters; a different viewModel or
            // callbacks object produces a new lambda.
            val onCloseHintClick = remember(viewModel) {
               { viewModel.onCloseHintClicked() }
            }
            val onVisitSiteClick = remember(callbacks) {
                { callbacks.onWebSiteClicked() }
            }
            val onMyBonusesClick = remember(callbacks) {
                { callbacks.onMyPointsClicked() }
            }

            ScreenHint(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                onCloseClick = onCloseHintClick,
                onWebsiteClick = onVisitSiteClick,
                onPointsClick = onMyBonusesClick,
            )
        }
    }
}
