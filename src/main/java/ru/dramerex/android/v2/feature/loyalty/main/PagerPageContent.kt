/*
 * Draws one pager page. Page 0 shows the loyalty card, page 1 shows the bloodlust card, and any
 * other page number draws nothing. The loyalty card writes its measured height into the shared
 * cardHeight state. The bloodlust card reads that height, so both pages match once page 0 has been
 * laid out.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

internal class PagerPageContent(
    private val density: Density,
    private val state: LoyaltyProgramState,
    private val onCardClicked: () -> Unit,
    private val cardHeight: MutableState<Dp>,
) {
    @Composable
    @OptIn(ExperimentalPagerApi::class)
    operator fun PagerScope.invoke(page: Int) {
        if (page == 0) {
            LoyaltyCard(
                // The measured loyalty card height is reused for the next page
                modifier = Modifier.onGloballyPositioned(remember(density) {
                    {
                        // Converts the measured pixel height to dp with the screen density; for
                        // example, 300 px at density 2 gives 150 dp.
                        val height = with(density) { it.size.height.toDp() }
                        cardHeight.value = height
                    }
                }),
                card = state.cardModel,
                onClick = onCardClicked,
            )
        } else if (page == 1) {
            // Until page 0 has been positioned, this uses whatever initial value cardHeight holds.
            BloodlustCard(
                modifier = Modifier.height(cardHeight.value),
                model = state.bloodLustModel,
            )
        }
    }
}
