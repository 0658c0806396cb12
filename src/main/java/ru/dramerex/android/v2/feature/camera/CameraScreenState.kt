/*
 * An immutable snapshot of the flash mode, selected lens and permission flag, replaced by copies
 * rather than mutated.
 */
package ru.dramerex.android.v2.feature.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture.FlashMode

data class CameraScreenState(
    @FlashMode val flashModeState: Int = 2,
    val currentSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    val isPermissionGranted: Boolean = false
)
