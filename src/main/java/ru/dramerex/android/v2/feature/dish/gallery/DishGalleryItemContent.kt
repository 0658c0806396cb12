/*
 * Draws one 44 dp thumbnail for each index of the dish gallery strip. An image is loaded through
 * Coil. A video plays muted and looping in a player remembered for that item. The thumbnail at
 * selectedImageIndex gets a 2 dp border in the app colour with 12 dp corners, and both kinds pass
 * taps to onImageClicked with their own index. The list, the selection and the callback are fixed
 * per instance, and invoke is called with the row's LazyItemScope and index for each row.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import coil.compose.AsyncImage
import com.github.fengdai.compose.media.Media
import com.github.fengdai.compose.media.ResizeMode
import com.github.fengdai.compose.media.SurfaceType
import com.github.fengdai.compose.media.rememberMediaState
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.mediaplayer.rememberManagedExoPlayer
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia
import ru.dramerex.android.v2.feature.dish.details.pager.DishMediaType

internal class DishGalleryItemContent(
    private val items: List<DishMedia>,
    private val selectedImageIndex: Int,
    private val onImageClicked: (index: Int) -> Unit
) {

    /**
     * index must lie inside items, because both branches read items[index] without a check.
     */
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        with(lazyItemScope) {
            // Both branches use the same 44 dp size, the same 12 dp corner clip and the same
            // selection border, so images and videos line up in the strip.
            when (items[index].type) {
                DishMediaType.Image -> {
                    // The same placeholder is shown while loading and when loading fails. Crop
                    // fills the square and trims whatever overflows.
                    AsyncImage(
                        model = items[index].url,
                        placeholder = painterResource(id = R.drawable.placeholder_dish),
                        error = painterResource(id = R.drawable.placeholder_dish),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(44.dp)
                            .clip(shape = RoundedCornerShape(12.dp))
                            .run {
                                // The border is added after the clip, so it is drawn around the
                                // clipped content. For example, selectedImageIndex 2 outlines only
                                // the third thumbnail.
                                if (selectedImageIndex == index) {
                                    this.border(
                                        width = 2.dp,
                                        color = AppTheme.colors.appColor,
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                } else {
                                    this
                                }
                            }
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onImageClicked(index) }
                            )
                    )
                }
                DishMediaType.Video -> {
                    // Children are drawn in order, so the video surface is at the bottom, the play
                    // icon is above it and the tap overlay is on top.
                    Box(contentAlignment = Alignment.TopStart) {
                        // The player is read through a delegate and may be null, which is why the
                        // effect below uses a safe call.
                        val exoPlayer by rememberManagedExoPlayer()
                        val playerState = rememberMediaState(player = exoPlayer)

                        // The effect is keyed on both the state and the player, so a new player
                        // instance receives the media item and settings again.
                        LaunchedEffect(playerState, exoPlayer) {
                            // Nothing is configured while the player is null.
                            exoPlayer?.run {
                                setMediaItem(MediaItem.fromUri(items[index].url))
                                prepare()
                                // Muted and set to repeat its single item, so the thumbnail works
                                // as a silent looping preview.
                                volume = 0f
                                repeatMode = Player.REPEAT_MODE_ONE
                            }
                        }

                        // TextureView with Zoom fills the square and crops the overflow.
                        // keepContentOnReset keeps the last frame on screen when the player is
                        // reset.
                        Media(
                            state = playerState,
                            surfaceType = SurfaceType.TextureView,
                            resizeMode = ResizeMode.Zoom,
                            keepContentOnPlayerReset = true,
                            useArtwork = false,
                            modifier = Modifier
                                .size(44.dp)
                                .clip(shape = RoundedCornerShape(12.dp))
                                .run {
                                    if (selectedImageIndex == index) {
                                        this.border(
                                            width = 2.dp,
                                            color = AppTheme.colors.appColor,
                                            shape = RoundedCornerShape(12.dp)
                                        )
                                    } else {
                                        this
                                    }
                                }
                        )

                        // The centered play icon marks the cell as a video. It has no click
                        // handler of its own.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_play),
                            contentDescription = null,
                            tint = AppTheme.colors.white,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(15.dp)
                        )

                        // This transparent overlay matches the cell and is added last, so it
                        // catches taps anywhere on the video, including over the icon.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { onImageClicked(index) }
                                )
                        )
                    }
                }
            }
        }
    }
}
