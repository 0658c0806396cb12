/*
 * Coil error callback that sets the cell's error flag, which swaps the image for the placeholder
 * and ends the spinner.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ChatMessageImageError(
    private val imageLoadErrorState: MutableState<Boolean>
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        imageLoadErrorState.value = true
    }
}
