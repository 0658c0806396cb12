/*
 * Owns one gallery video's ExoPlayer and publishes its status to Compose through a single
 * observable state value that every change replaces with a copy. initializePlayer must run first:
 * it builds a player that reads the URL through a disk cache, prepares it paused at the start and
 * attaches the listener. The listener then drives the rest, marking readiness, rewinding at the
 * end and starting or stopping a coroutine that polls the position while playback runs. UI calls
 * play, pause and mute the stored player, and onCleared releases it when the view model goes away.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import android.content.Context
import android.net.Uri

import androidx.annotation.OptIn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.github.fengdai.compose.media.MediaState

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.dramerex.android.v2.core.ui.mediaplayer.ExoPlayerCacheManager

class DishGalleryVideoItemViewModel @Inject constructor() : ViewModel() {
    var state by mutableStateOf(DishGalleryVideoItemState())

    /**
     * Handle of the position-polling coroutine, kept so stopUpdatingPosition and onCleared can
     * cancel it.
     */
    private var updateJob: Job? = null

    private val playerListener = object : Player.Listener {
        // Playback start begins polling the position and a pause or stall stops it, so position
        // updates flow while the media advances.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                startUpdatingPosition()
            } else {
                stopUpdatingPosition()
            }
            state = state.copy(isVideoPlaying = isPlaying)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    state = state.copy(player = state.player, isVideoReadyToPlay = true)
                }

                // At the end the player is rewound and paused, and the stored position is zeroed
                // at once.
                Player.STATE_ENDED -> {
                    state.player?.seekTo(0)
                    state.player?.pause()
                    state = state.copy(currentPlayerPosition = 0)
                }
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun initializePlayer(context: Context, videoUrl: String, isMute: Boolean) {
        val playerBuilder = ExoPlayer.Builder(context)

        // Reads go through the shared cache with the default source as upstream; the flags make a
        // reader wait for a locked cache entry, fall back to upstream on cache errors, and skip
        // the cache for requests of unknown length.
        val cacheDataSourceFactory =
            CacheDataSource.Factory()
                .setCache(ExoPlayerCacheManager.getSimpleCache(context))
                .setUpstreamDataSourceFactory(
                    DefaultDataSource.Factory(context),
                )
                .setFlags(
                    CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR or
                        CacheDataSource.FLAG_IGNORE_CACHE_FOR_UNSET_LENGTH_REQUESTS,
                )

        playerBuilder.setMediaSourceFactory(ProgressiveMediaSource.Factory(cacheDataSourceFactory))

        val uri: Uri = Uri.parse(videoUrl)
        val mediaItem: MediaItem =
            MediaItem.Builder()
                .setMediaId(videoUrl)
                .setUri(uri)
                .build()

        val exoPlayer: ExoPlayer = playerBuilder.build()
        exoPlayer.clearMediaItems()
        exoPlayer.setMediaItem(mediaItem)
        // Volume 0 mutes and 1 is full loudness; onSoundIconClicked uses the same mapping.
        exoPlayer.volume = if (isMute) 0f else 1f
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        exoPlayer.seekTo(0)
        // pause clears the playWhenReady set above, so the player buffers from position 0 but
        // stays still until updatePlayer calls play.
        exoPlayer.pause()
        exoPlayer.addListener(playerListener)
        state = state.copy(player = exoPlayer, mediaState = MediaState(player = exoPlayer))
    }

    fun startUpdatingPosition() {
        // Samples currentPosition in milliseconds every 100 ms on the main thread, so one second
        // of playback yields about ten updates; a missing player reports 0.
        updateJob =
            viewModelScope.launch(Dispatchers.Main) {
                // Poll the player position while playback is active
                while (isActive) {
                    state = state.copy(currentPlayerPosition = state.player?.currentPosition ?: 0)
                    delay(100)
                }
            }
    }

    fun stopUpdatingPosition() {
        updateJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        updateJob?.cancel()
        // The listener is removed before release so no callback writes state during teardown, then
        // the player reference is dropped.
        state.player?.removeListener(playerListener)
        state.player?.release()
        state = state.copy(player = null)
    }

    fun stopPlaying() {
        state.player?.pause()
        state = state.copy(player = state.player)
    }

    fun onSoundIconClicked(isMute: Boolean) {
        state.player?.volume = if (isMute) 0f else 1f
        state = state.copy(isMute = isMute)
    }

    fun updatePlayer() {
        state = state.copy(player = state.player)
        state.player?.play()
    }

    fun onCurrentPositionUpdated(value: Long) {
        state = state.copy(currentPlayerPosition = value)
    }
}
