/*
 * Draws a horizontal strip of story tiles: an optional gate reminder tile first, then an urgent
 * message tile, then one tile per story. A regular story tile first tries to load its media URL as
 * an image. If that load fails, the tile switches to a muted, looping video preview. That preview
 * pulls out the video's first frame in the background and hands it up through saveVideoBitmap
 * under the story's list index. The caller returns that frame through storiesPreviewScreenshots,
 * and it is shown until playback starts. Clicks are reported by that same index.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.stories

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import coil.compose.AsyncImage
import com.github.fengdai.compose.media.Media
import com.github.fengdai.compose.media.ResizeMode
import com.github.fengdai.compose.media.ShowBuffering
import com.github.fengdai.compose.media.SurfaceType
import com.github.fengdai.compose.media.rememberMediaState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.service.dto.UrgentMessage
import ru.dramerex.android.v2.core.ui.mediaplayer.rememberManagedExoPlayer
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder
import ru.dramerex.android.v2.feature.home.menu.GateReminderData

/**
 * onStoryClick and saveVideoBitmap receive story ids, not positions in the row, so the leading
 * reminder and message tiles never shift them. storiesPreviewScreenshots must be keyed by the same
 * story ids.
 */
@Composable
fun StoriesCarousel(
    modifier: Modifier = Modifier,
    data: List<Story>,
    message: UrgentMessage? = null,
    isHighlighted: Boolean = false,
    storiesPreviewScreenshots: Map<Int, Bitmap>,
    gateReminder: GateReminderData? = null,
    onStoryClick: (Int) -> Unit = {},
    saveVideoBitmap: (Int, Bitmap) -> Unit,
    onMessageClick: () -> Unit = {},
    onMessageLinkClick: (String) -> Unit = {},
    onReminderClick: () -> Unit = {}
) {
    Box(modifier = modifier) {
        LazyRow(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            if (gateReminder != null) {
                item { with(StoriesCarouselGateReminderItem(gateReminder, onReminderClick)) { Content() } }
            }
            // All three conditions must hold, so an inactive message stays hidden even when
            // isHighlighted is true.
            if (message != null && message.isActive && isHighlighted) {
                item { with(StoriesCarouselUrgentMessageItem(message, onMessageClick, onMessageLinkClick)) { Content() } }
            }
            // Each story tile reports its story id; a preview frame is kept only when one was
            // captured.
            val storyItems = StoriesCarouselItemContent(
                data,
                onStoryClick,
                storiesPreviewScreenshots,
            ) { id, bitmap -> bitmap?.let { saveVideoBitmap(id, it) } }
            items(data.size) { index ->
                with(storyItems) { Content(index) }
            }
        }
    }
}

/**
 * A failed image load is the only thing that switches a tile into video mode, so any URL that
 * cannot be decoded as an image is treated as a video.
 */
@Composable
internal fun StoryItem(
    isSelected: Boolean,
    url: String,
    bitmap: Bitmap?,
    caption: String,
    onClick: () -> Unit,
    saveVideoBitmap: (Bitmap) -> Unit,
) {
    // Drives the loading placeholder until the image either succeeds or fails. Both outcomes clear
    // it, so a failed image hands the visuals over to the video preview.
    var showPreview by remember { mutableStateOf(true) }
    var tryToShowVideo by remember { mutableStateOf(false) }
    // Keyed on url, so a tile reused for a different URL tries the image path again instead of
    // staying in video mode.
    LaunchedEffect(url) { tryToShowVideo = false }
    Box(Modifier
        .size(90.dp)
        .clip(RoundedCornerShape(20.dp))
        .loadingPlaceholder(showPreview)
        .then(
            if (isSelected) {
                // The 3.5dp padding on each side shrinks the inner space from 90dp to 83dp. The
                // 86.5dp image is then constrained smaller while selected, which leaves a gap
                // inside the 2dp border.
                Modifier
                    .border(
                        border = BorderStroke(2.dp, AppTheme.colors.primary),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(3.5.dp)
            } else Modifier
        )) {
        if (!tryToShowVideo)
            AsyncImage(
                model = url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                onSuccess = { showPreview = false },
                onError = {
                    showPreview = false;
                    tryToShowVideo = true
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(86.5.dp)
                    .clip(RoundedCornerShape(17.dp))
            )
        else
            PreviewVideo(
                url = url,
                bitmap = bitmap,
                saveVideoBitmap = saveVideoBitmap,
            )
        // This overlay is drawn last and fills the tile, so taps land here whichever child is
        // showing. A null indication means no ripple is drawn.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            Modifier
                .fillMaxSize()
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick))
    }
}

/**
 * The video is played from the URL without sound and repeats indefinitely. A thumbnail covers it
 * whenever the player reports it is not playing.
 */
@Composable
private fun PreviewVideo(
    url: String,
    bitmap: Bitmap?,
    saveVideoBitmap: (Bitmap) -> Unit = {},
) {
    val exoPlayer = rememberManagedExoPlayer()
    val mediaState = rememberMediaState(player = exoPlayer.value)
    var showPreview by remember { mutableStateOf(true) }
    var thumbnailLoading by remember { mutableStateOf(true) }
    val player = exoPlayer.value
    // Keyed on mediaState and player, so everything is redone when the managed player instance
    // changes. Frame extraction runs first, so the media item is set and prepared only after
    // retrieveVideoFrame returns.
    LaunchedEffect(mediaState, player) {
        val bitmap = retrieveVideoFrame(url)
        // A failed extraction returns null and is not reported, so the caller's map keeps whatever
        // entry it already had for this index.
        if (bitmap != null) {
            saveVideoBitmap(bitmap)
        }
        val mediaUri = Uri.parse(url)
        val mediaItem = MediaItem.Builder()
            .setMediaId(url)
            .setUri(mediaUri)
            .build()
        // When the player value is null, setup is skipped. It happens again only once the player
        // key changes.
        exoPlayer.value?.apply {
            setMediaItem(mediaItem)
            // REPEAT_MODE_ONE loops the single item, and volume 0 keeps the preview silent.
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f
            prepare()
        }
    }
    // Any state other than an explicit true, including a null playerState, counts as not playing.
    // That keeps the thumbnail over the surface while the video is buffering, paused or not yet
    // prepared.
    LaunchedEffect(mediaState.playerState?.isPlaying) {
        showPreview = mediaState.playerState?.isPlaying != true
    }
    Box(
        Modifier
            .size(86.5.dp)
            .clip(RoundedCornerShape(20.dp))
    ) {
        Media(
            state = mediaState,
            modifier = Modifier
                .size(86.5.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(AppTheme.colors.primary),
            surfaceType = SurfaceType.TextureView,
            resizeMode = ResizeMode.Fit,
            shutterColor = AppTheme.colors.placeholderHighlightColor,
            keepContentOnPlayerReset = false,
            useArtwork = false,
            showBuffering = ShowBuffering.Always,
            buffering = {
                Box(
                    Modifier
                        .fillMaxSize()
                        .loadingPlaceholder(true)
                )
            },
            controllerHideOnTouch = false,
            controllerAutoShow = false,
        )
        // The thumbnail uses the bitmap passed in from the parent, not the frame this effect
        // extracted. That frame appears only after the caller stores it and feeds it back. Until
        // then, thumbnailLoading keeps the placeholder showing.
        if (showPreview) {
            AsyncImage(
                model = bitmap,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                onSuccess = { thumbnailLoading = false },
                modifier = Modifier
                    .size(86.5.dp)
                    .clip(RoundedCornerShape(17.dp))
                    .loadingPlaceholder(thumbnailLoading)
            )
        }
    }
}

/**
 * Grabs the frame at time 0, snapped to the nearest sync frame. It runs on the IO dispatcher
 * because setDataSource with a URL may read over the network. Any exception is printed and turned
 * into null.
 */
private suspend fun retrieveVideoFrame(videoUrl: String): Bitmap? {
    return withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoUrl)
            retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // release runs on both the success and failure paths. Its own runtime errors are
            // printed and swallowed, so they cannot replace the returned frame or null.
            try {
                retriever.release()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Preview tile for the burning points story, sized to match regular story tiles.
 */
@Composable
internal fun BurningPointsStory(
    selected: Boolean,
    onClick: () -> Unit = {},
) {
    // Uses the same 90dp tile, 20dp corners and selection ring geometry as StoryItem, so both
    // kinds of tile line up in the row.
    Box(
        modifier = Modifier
            .size(90.dp)
            .clip(RoundedCornerShape(20.dp))
            .then(
                if (selected) {
                    Modifier
                        .border(
                            border = BorderStroke(2.dp, AppTheme.colors.primary),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(3.5.dp)
                } else Modifier
            )
    ) {
        // Here the click handler sits on the image itself, not on a full-size overlay. While
        // selected, the padded ring area around the image does not respond to taps.
        Image(
            painter = painterResource(R.drawable.img_burning_points_story_preview),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .align(Alignment.Center)
                .size(86.5.dp)
                .clip(RoundedCornerShape(17.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
        )
    }
}
