/*
 * Draws the menu screen's header backdrop: a full-size box in the theme background colour with a
 * cropped header image pinned to its top. The image is registered with hazeState as a haze source
 * and covered by a translucent black scrim. Each time the image is positioned, its pixel height is
 * converted to dp using the held density and sent to the view model. This lets the rest of the
 * screen react to the header's real height.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal class BezTarelokMenuHeaderLambda(
	private val hazeState: HazeState,
	private val density: Density,
	private val viewModel: BezTarelokMenuScreenViewModel,
) {
	@Composable
	operator fun invoke(it: PaddingValues) {
		Box(modifier = Modifier.then(Modifier.fillMaxSize()).background(AppTheme.colors.background), contentAlignment = Alignment.TopStart) {
			val currentDensity = density
			val model = viewModel
			// Keyed on density and view model, so the positioning callback keeps its identity
			// across recompositions unless one of them changes.
			val onHeaderPositioned = remember<(LayoutCoordinates) -> Unit>(currentDensity, model) {
				{ coordinates -> onSizeChanged(currentDensity, model, coordinates) }
			}
			// Full width with an aspect ratio of 1.33 sets the height, e.g. 360dp wide gives about
			// 270.7dp tall (360 / 1.33). onGloballyPositioned runs after layout and again whenever
			// the position changes, so the view model can receive the same height many times.
			Image(painter = painterResource(R.drawable.img_bez_tarelok_screen_header), contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(1.33f).align(Alignment.TopCenter).haze(hazeState, HazeStyle(Color(276856960), 200.dp, -20.0f)).onGloballyPositioned(onHeaderPositioned), contentScale = ContentScale.Crop)
			// Declared after the image in the same Box, so it draws on top and darkens the whole
			// area, image included, with 16% black.
			Box(modifier = Modifier.then(Modifier.fillMaxSize()).background(Color.Black.copy(alpha = 0.16f)))
		}
	}

	companion object {
		// Reports the rendered header image height to the view model.
		private fun onSizeChanged(density: Density, viewModel: BezTarelokMenuScreenViewModel, coordinates: LayoutCoordinates) {
			// The size is in pixels: at density 2.0, a height of 540px is reported as 270dp.
			viewModel.updateHeaderImageHeight(with(density) { coordinates.size.height.toDp() })
		}
	}
}
