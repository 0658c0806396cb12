// Stand-in for fengdai compose-media's Media composable (served only for ExoPlayer2): shows a media3 player's video on a TextureView, with shutter and buffering overlays.
package com.github.fengdai.compose.media

import android.view.TextureView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import kotlin.math.max
import kotlin.math.roundToInt

enum class SurfaceType { TextureView }

/** Fit: the whole video inside the bounds; Zoom: the bounds filled, the overflow cropped. */
enum class ResizeMode { Fit, Zoom }

/** When the buffering overlay shows: Never, or Always while the player buffers. */
enum class ShowBuffering { Never, Always }

/**
 * The shutter (shutterColor) covers the surface until the player renders a first frame; with
 * keepContentOnPlayerReset a frame shown once stays up across player changes. Artwork is not
 * drawn (no caller asks for it: useArtwork is false everywhere).
 */
@Composable
fun Media(
    state: MediaState,
    modifier: Modifier = Modifier,
    surfaceType: SurfaceType = SurfaceType.TextureView,
    resizeMode: ResizeMode = ResizeMode.Fit,
    shutterColor: Color = Color.Black,
    keepContentOnPlayerReset: Boolean = false,
    useArtwork: Boolean = false,
    showBuffering: ShowBuffering = ShowBuffering.Never,
    buffering: (@Composable () -> Unit)? = null,
    // This stand-in draws no playback controller, so its options change nothing.
    controllerHideOnTouch: Boolean = true,
    controllerAutoShow: Boolean = true,
) {
    val player = state.player
    val playerState = state.playerState
    var frameShown by remember { mutableStateOf(false) }
    val firstFrame = playerState?.isFirstFrameRendered == true
    LaunchedEffect(firstFrame) { if (firstFrame) frameShown = true }
    val videoSize = playerState?.videoSize
    val ratio = videoSize?.takeIf { it.width > 0 && it.height > 0 }
        ?.let { it.width * it.pixelWidthHeightRatio / it.height }

    Box(modifier = modifier.clipToBounds(), contentAlignment = Alignment.Center) {
        val surfaceModifier = when {
            ratio == null -> Modifier.fillMaxSize()
            resizeMode == ResizeMode.Fit -> Modifier.aspectRatio(ratio)
            else -> Modifier.coverAspectRatio(ratio)
        }
        AndroidView(
            factory = { TextureView(it) },
            modifier = surfaceModifier,
            update = { view ->
                val attached = view.tag as? Player
                if (attached !== player) {
                    attached?.clearVideoTextureView(view)
                    player?.setVideoTextureView(view)
                    view.tag = player
                }
            },
            onRelease = { view -> (view.tag as? Player)?.clearVideoTextureView(view) },
        )
        if (!(firstFrame || keepContentOnPlayerReset && frameShown)) {
            Box(Modifier.fillMaxSize().background(shutterColor))
        }
        if (buffering != null && showBuffering == ShowBuffering.Always &&
            playerState?.playbackState == Player.STATE_BUFFERING
        ) {
            buffering()
        }
    }
}

/** Sizes the content to the ratio so that it covers the incoming bounds (centered, overflowing). */
private fun Modifier.coverAspectRatio(ratio: Float): Modifier = layout { measurable, constraints ->
    val width = constraints.maxWidth
    val height = constraints.maxHeight
    if (width == Constraints.Infinity || height == Constraints.Infinity) {
        val placeable = measurable.measure(constraints)
        return@layout layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
    val scale = max(width / ratio, height.toFloat())
    val contentWidth = (scale * ratio).roundToInt()
    val contentHeight = scale.roundToInt()
    val placeable = measurable.measure(Constraints.fixed(contentWidth, contentHeight))
    layout(width, height) { placeable.place((width - contentWidth) / 2, (height - contentHeight) / 2) }
}
