/*
 * Keeps the gallery screen's state: the media list given by the caller, whether there is more than
 * one item, and mute and pause flags set by UI events.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia

@HiltViewModel
class DishGalleryViewModel @Inject constructor() : ViewModel() {
    var state by mutableStateOf(DishGalleryScreenState())

    fun mountData(media: List<DishMedia>) {
        viewModelScope.launch {
            state =
                state.copy(
                    media = media,
                    showMiniatures = media.size > 1,
                )
        }
    }

    fun onVolumeIconClicked() {
        // Flips the screen-wide mute flag on each tap.
        state = state.copy(isMute = !state.isMute)
    }

    fun recordPauseState(value: Boolean) {
        state = state.copy(isOnPause = value)
    }
}
