/*
 * Screen actions: back, and select with the bitmap the screen produces; defaults do nothing.
 */
package ru.dramerex.android.v2.feature.profile.avatar

import android.graphics.Bitmap

data class CropAvatarScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onSelectClicked: (Bitmap) -> Unit = {},
)
