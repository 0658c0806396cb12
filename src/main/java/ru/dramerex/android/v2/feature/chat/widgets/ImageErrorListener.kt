/*
 * Coil error callback that sets the shared imageLoadError state to true and leaves every other
 * state as it was.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ImageErrorListener(
    private val imageLoadError: MutableState<Boolean>
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        imageLoadError.value = true
    }
}
