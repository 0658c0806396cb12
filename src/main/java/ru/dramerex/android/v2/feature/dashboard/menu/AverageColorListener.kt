/*
 * A Coil request listener that turns a successfully loaded image into its average colour and gives
 * that colour to the view model. Start, cancel and error events do nothing.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import android.graphics.drawable.BitmapDrawable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import ru.dramerex.android.v2.core.ui.image.ImageAverageColor

internal class AverageColorListener(private val viewModel: DashboardMenuViewModel) : ImageRequest.Listener {
  override fun onStart(request: ImageRequest) = Unit
  override fun onCancel(request: ImageRequest) = Unit
  override fun onError(request: ImageRequest, result: ErrorResult) = Unit
  override fun onSuccess(
    request: ImageRequest,
    result: SuccessResult,
  ) {
    (result.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
      viewModel.onImageAverageColorChanged(ImageAverageColor.calculateAverageColor(bitmap))
    }
  }
}
