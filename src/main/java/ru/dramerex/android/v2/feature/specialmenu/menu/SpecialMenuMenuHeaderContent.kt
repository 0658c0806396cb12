/*
 * Draws the top of the special-menu screen: a full-width cropped category image with a round back
 * button over its top-left corner. The class is itself a composable function of PaddingValues, so
 * an instance holding the state, a Density, the view model and a back callback can fill any slot
 * that expects such content. It also reports the image's laid-out height back to the view model.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal class SpecialMenuMenuHeaderContent(
    private val state: SpecialMenuMenuScreenState,
    private val density: Density,
    private val viewModel: SpecialMenuMenuScreenViewModel,
    private val onBackClicked: () -> Unit,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            // Later children of the Box draw on top, so the back button overlays this image. One
            // placeholder serves for loading, for failure and for a null URL alike.
            // allowHardware(false) keeps the bitmap in ordinary memory, where its pixels can be
            // read, which hardware bitmaps do not allow.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.specialMenuCategory?.imageUrl)
                    .allowHardware(false)
                    .listener(SpecialMenuImageListener(viewModel))
                    .build(),
                placeholder = painterResource(R.drawable.placeholder_univelsal),
                error = painterResource(R.drawable.placeholder_univelsal),
                contentScale = ContentScale.Crop,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .aspectRatio(1.33f)
                    .onGloballyPositioned {
                        // aspectRatio(1.33f) fixes the height at width / 1.33, so 360dp wide gives
                        // about 271dp. Layout reports pixels, so 813px at density 3 becomes 271dp.
                        val heightDp = with(density) { it.size.height.toDp() }
                        // This runs on every layout pass that repositions the image, not just
                        // once, so the view model may receive the same height many times.
                        viewModel.updateHeaderImageHeight(heightDp)
                    }
            )

            // statusBarsPadding comes before the 16dp padding so the button clears the status bar
            // first. clip comes before background and clickable so both the translucent fill and
            // the ripple stay inside the circle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 16.dp)
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(AppTheme.colors.background.copy(alpha = 0.7f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            color = Color.Black.copy(alpha = 0.1f)
                        ),
                        onClick = onBackClicked
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The 24dp icon is centred in the 36dp circle, which leaves 6dp of translucent
                // background on each side.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_redesign_arrow_back),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.primary
                )
            }
        }
    }
}
