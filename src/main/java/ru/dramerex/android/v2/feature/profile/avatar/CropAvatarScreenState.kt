/*
 * Image plus its scale, offset and rotation; defaults mean no image and an untransformed view.
 */
package ru.dramerex.android.v2.feature.profile.avatar

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset

data class CropAvatarScreenState(
    val image: Bitmap? = null,
    val scale: Float = 1f,
    val offset: Offset = Offset.Zero,
    val rotation: Float = 0f,
)
