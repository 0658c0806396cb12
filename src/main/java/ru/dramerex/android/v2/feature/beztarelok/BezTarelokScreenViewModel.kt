/*
 * Keeps the host screen's mode as Compose state and sends the screen-open event to analytics.
 */
package ru.dramerex.android.v2.feature.beztarelok

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.dramerex.android.v2.core.analytics.AnalyticsActions

class BezTarelokScreenViewModel @Inject constructor(
    private val analytics: AnalyticsActions,
) : ViewModel() {

    /**
     * Replaced as a whole value and never mutated in place, so each assignment notifies Compose
     * readers.
     */
    var state by mutableStateOf(BezTarelokScreenState())

    fun updateScreenMode(value: BezTarelokScreenMode) {
        state = state.copy(screenMode = value)
    }

    fun trackOpenScreen() {
        analytics.trackOpenBTScreen()
    }
}
