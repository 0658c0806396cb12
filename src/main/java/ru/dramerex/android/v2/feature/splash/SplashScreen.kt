/*
 * Plays a light or dark splash video on a given ExoPlayer and reports to the caller when it ends.
 * The resource URI, the MediaItem and the startPlaying flag are each remembered from the one
 * before, so a theme switch rebuilds all three. One effect loads the item into the player. Another
 * effect adds a listener that sets startPlaying on READY and calls onVideoFinished on ENDED. Until
 * startPlaying is set, a box in the background colour covers the video surface.
 */
package ru.dramerex.android.v2.feature.splash

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.github.fengdai.compose.media.Media
import com.github.fengdai.compose.media.ResizeMode
import com.github.fengdai.compose.media.SurfaceType
import com.github.fengdai.compose.media.rememberMediaState
import io.sentry.Sentry
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun SplashScreen(
    player: ExoPlayer,
    onVideoFinished: () -> Unit = {}
) {
    val isDark = isSystemInDarkTheme()
    val surfaceType = SurfaceType.TextureView
    val state = rememberMediaState(player = player)

    // Keyed on isDark so a theme change picks the other raw resource; the URI uses the
    // android.resource scheme with the numeric resource id as its path.
    val uri = remember(isDark) {
        val path = if (isDark) R.raw.splash_dark else R.raw.splash_light
        Uri
            .Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .path(path.toString())
            .build()
            .also {
                if (it == null) {
                    Sentry.captureMessage("Splash video resource not found: $path")
                }
            }
    }

    val videoItem = remember(uri) {
        MediaItem.Builder().setUri(uri).build()
    }

    // Keyed on videoItem, so a new video starts covered again until the player reports READY.
    var startPlaying by remember(videoItem) {
        mutableStateOf(false)
    }

    // Runs again when the player or item changes; clearing first keeps the new item from being
    // queued after an old one, and the volume is set to zero so the video plays silently.
    LaunchedEffect(player, videoItem) {
        try {
            player.clearMediaItems()
            player.setMediaItem(videoItem)
            player.prepare()
            player.repeatMode = Player.REPEAT_MODE_OFF
            player.volume = 0f
        } catch (e: Throwable) {
            Sentry.captureException(e)
        }
    }

    // Removing the listener on dispose stops a kept player from calling into a composition that
    // has gone.
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    startPlaying = true
                }

                // Repeat mode is off, so ENDED is reached after one pass and onVideoFinished is
                // called then.
                if (playbackState == Player.STATE_ENDED) {
                    onVideoFinished()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Sentry.captureException(error)
            }
        }

        player.addListener(listener)

        onDispose {
            player.removeListener(listener)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Media(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            surfaceType = surfaceType,
            resizeMode = ResizeMode.Zoom,
            keepContentOnPlayerReset = true,
            useArtwork = false
        )

        // Covers the surface in the theme background colour until the first frame is ready.
        if (!startPlaying) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
            )
        }
    }
}
