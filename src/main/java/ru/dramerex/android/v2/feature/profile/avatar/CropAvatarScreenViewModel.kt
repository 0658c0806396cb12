/*
 * Keeps the avatar crop screen's state as one immutable snapshot in Compose state and replaces it
 * whole on each change, so anything reading it recomposes.
 */
package ru.dramerex.android.v2.feature.profile.avatar

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CropAvatarScreenViewModel @Inject constructor() : ViewModel() {

    var state by mutableStateOf(CropAvatarScreenState())

    fun mountData(bitmap: Bitmap?) {
        state = state.copy(image = bitmap)
    }

    /**
     * Scale, offset and rotation are always replaced together, so readers never see a mix of old
     * and new values.
     */
    fun onTransformChange(scale: Float, offset: Offset, rotation: Float) {
        state = state.copy(scale = scale, offset = offset, rotation = rotation)
    }

}
