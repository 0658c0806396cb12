/*
 * Shows a dish's images and videos in a horizontal pager with a fixed width-to-height ratio of
 * 1.44, picking an image or video page from each item's type. Images load asynchronously and show
 * the same placeholder drawable while loading and on failure. Each video page builds its own
 * muted, looping player that reads through a shared disk cache. The player is prepared once when
 * the page enters composition and released when it leaves. A loading overlay hides the video until
 * the player reports it is ready.
 */
package ru.dramerex.android.v2.feature.dish.details.pager

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import coil.compose.AsyncImage
import com.github.fengdai.compose.media.Media
import com.github.fengdai.compose.media.ResizeMode
import com.github.fengdai.compose.media.SurfaceType
import com.github.fengdai.compose.media.rememberMediaState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.mediaplayer.ExoPlayerCacheManager
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.MediaPagerIndicator
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder

/**
 * The page count comes straight from media.size, so an empty list gives a pager with no pages and
 * no indicator.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DishMediaPager(
    modifier: Modifier = Modifier,
    media: List<DishMedia>
) {
    val pagerState = rememberPagerState()

    Box {
        // 144 / 100f is float division, giving 1.44; each page repeats the same ratio so its
        // content exactly fills the pager's box.
        HorizontalPager(
            count = media.size,
            modifier = modifier.aspectRatio(144 / 100f),
            state = pagerState
        ) { page ->
            when (media[page].type) {
                DishMediaType.Image -> {
                    ImageItem(
                        url = media[page].url,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(144 / 100f)
                    )
                }

                DishMediaType.Video -> {
                    VideoItem(
                        url = media[page].url,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(144 / 100f)
                    )
                }
            }
        }

        // The indicator appears only with two or more items; it reads pagerState.currentPage, so
        // swiping recomposes it and moves the highlight.
        if (media.size > 1) {
            MediaPagerIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
                items = media.map { it.type },
                selectedIndex = pagerState.currentPage,
                dotSize = 8.dp
            )
        }
    }
}

@Composable
private fun ImageItem(
    url: String,
    modifier: Modifier = Modifier
) {
    // ContentScale.Crop fills the box and trims whatever part of the picture does not match the
    // 1.44 ratio.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(R.drawable.placeholder_dish),
        error = painterResource(R.drawable.placeholder_dish),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun VideoItem(
    url: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Remembered without keys, so one player is built per video page for as long as that page
    // stays composed. Reads go through the shared cache with DefaultDataSource as the upstream.
    // FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache once reading from it fails.
    val exoPlayer = remember {
        ExoPlayer
            .Builder(context)
            .setMediaSourceFactory(
                ProgressiveMediaSource.Factory(
                    CacheDataSource.Factory()
                        .setCache(ExoPlayerCacheManager.getSimpleCache(context))
                        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
                        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                )
            )
            .build()
            .apply {
                // Loops the single item, plays muted and starts as soon as preparation completes.
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0f
                playWhenReady = true
            }
    }

    val mediaState = rememberMediaState(player = exoPlayer)

    val mediaItem = remember {
        MediaItem
            .Builder()
            .setMediaId(url)
            .setUri(Uri.parse(url))
            .build()
    }

    // Starts false, so the overlay covers the surface until the first STATE_READY arrives.
    var isVideoReadyToPlay by remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so it runs once per composition of the page. The listener is removed before
    // release because the player cannot be used after release.
    DisposableEffect(Unit) {
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()

        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Any other state, including buffering, sets the flag back to false and brings the
                // overlay back.
                isVideoReadyToPlay = when (playbackState) {
                    Player.STATE_READY -> true
                    else -> false
                }
            }
        }

        exoPlayer.addListener(listener)

        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    Box {
        Media(
            state = mediaState,
            modifier = modifier,
            surfaceType = SurfaceType.TextureView,
            resizeMode = ResizeMode.Zoom
        )

        // The overlay is drawn after Media, so it sits on top, and it reuses the same modifier so
        // it covers the same area.
        if (!isVideoReadyToPlay) {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(color = AppTheme.colors.background)
                    .loadingPlaceholder(true)
            )
        }
    }
}
