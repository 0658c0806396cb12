/*
 * Drives the congrats-screen animation by repeatedly replacing an immutable state held in Compose
 * snapshot state from a viewModelScope coroutine, so the UI recomposes on each step. The card
 * appears, grows, shimmers, then slides up. updateTopPadding must set a starting padding above
 * 60.dp before startAnimation reaches the slide, otherwise that phase ends at once.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoyaltySignUpCongratsViewModel @Inject constructor(

) : ViewModel() {

    var state by mutableStateOf(LoyaltySignUpCongratsState())

    fun startAnimation() {

        viewModelScope.launch {
            state = state.copy(showCard = true)
            delay(300)

            // Grows from 0.8 by 0.01 every 7 ms, about 21 steps, and stops just above 1f.
            while (state.cardScale <= 1f) {
                state = state.copy(cardScale = state.cardScale + 0.01f,)
                delay(7)
            }

            state = state.copy(showTextAndButton = true, showCardShimmer = true)

            delay(700)
            state = state.copy(showCardShimmer = false)

            // Slide the card up to 60.dp while shrinking it slightly
            while (true) {
                if (state.topPadding <= 60.dp) break
                state = state.copy(topPadding = state.topPadding - 1.dp)
                // Each 1.dp step shrinks the card by 0.001, stopping once the scale falls below
                // about 0.9.
                if (state.cardScale >= 0.9)
                    state = state.copy(cardScale = state.cardScale - 0.001f,)
                delay(1)
            }
        }
    }

    fun updateTopPadding(value: Dp) {
        state = state.copy(topPadding = value)
    }
}
