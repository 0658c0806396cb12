/*
 * Coil success callback that sets the shared isLoaded state to true and clears the shared
 * imageLoadError state.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ImageSuccessListener(
    private val isLoaded: MutableState<Boolean>,
    private val imageLoadError: MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        isLoaded.value = true
        // The flag is reset here because ImageErrorListener only ever sets it to true.
        imageLoadError.value = false
    }
}
