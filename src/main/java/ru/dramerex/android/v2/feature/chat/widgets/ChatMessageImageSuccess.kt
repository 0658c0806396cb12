/*
 * Coil success callback that marks a cell's image as loaded, which removes the spinner overlay.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ChatMessageImageSuccess(
    private val isLoadedState: MutableState<Boolean>,
    private val imageLoadErrorState: MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        // Also clears the error flag, so the image stays in place instead of the placeholder.
        isLoadedState.value = true
        imageLoadErrorState.value = false
    }
}
