/*
 * A Coil request listener that reacts only to a successful load. It computes the loaded bitmap's
 * average color and hands it to the view model.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import android.graphics.drawable.BitmapDrawable

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import ru.dramerex.android.v2.core.ui.image.ImageAverageColor

class SpecialMenuImageListener(
    private val viewModel: SpecialMenuMenuScreenViewModel,
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        // Do nothing
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Drawables that are not bitmap-backed give null here, so no color is reported for them.
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
        bitmap?.also {
            viewModel.onImageAverageColorChanged(
                ImageAverageColor.calculateAverageColor(it)
            )
        }
    }

    override fun onCancel(request: ImageRequest) {
        // Do nothing
    }

    /**
     * Failed loads leave the last reported color unchanged.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Do nothing
    }
}
