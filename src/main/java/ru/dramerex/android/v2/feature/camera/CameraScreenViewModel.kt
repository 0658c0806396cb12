/*
 * Holds the camera screen's settings as one Compose-observable state. Every user action replaces
 * that state with an updated copy, so the UI recomposes whenever any field changes.
 */
package ru.dramerex.android.v2.feature.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CameraScreenViewModel @Inject constructor(): ViewModel() {

    var state: CameraScreenState by mutableStateOf(CameraScreenState())

    fun onFlashIconClicked() {
        // Cycles auto to on to off and back to auto; an unrecognised mode falls back to off.
        val flashModeState = when (state.flashModeState) {
            ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_ON
            ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_OFF
            ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_AUTO
            else -> ImageCapture.FLASH_MODE_OFF
        }
        state = state.copy(flashModeState = flashModeState)
    }

    fun switchCamera(value: CameraSelector) {
        state = state.copy(currentSelector = value)
    }

    fun onCameraSwitched() {
        // Any selector other than the default back camera, including a custom one set through
        // switchCamera, toggles to the back camera.
        val newSelector =
            if (state.currentSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA
            else CameraSelector.DEFAULT_BACK_CAMERA

        state = state.copy(currentSelector = newSelector)
    }

    fun onPermissionChanged(value: Boolean) {
        state = state.copy(isPermissionGranted = value)
    }
}
