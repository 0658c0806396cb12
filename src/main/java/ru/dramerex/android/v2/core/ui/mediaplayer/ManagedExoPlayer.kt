/*
 * An ExoPlayer tied to the composition and the screen's lifecycle: it exists while the lifecycle
 * is started, reading through the shared video cache, and is released when the lifecycle stops
 * or the caller leaves the composition. The state holds null while there is no player.
 */
package ru.dramerex.android.v2.core.ui.mediaplayer

import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

@OptIn(UnstableApi::class)
@Composable
fun rememberManagedExoPlayer(): State<ExoPlayer?> {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val player = remember { mutableStateOf<ExoPlayer?>(null) }

    DisposableEffect(context, lifecycleOwner) {
        fun release() {
            player.value?.release()
            player.value = null
        }
        // Added while the lifecycle is already started, the observer gets ON_START at once.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> if (player.value == null) {
                    player.value = ExoPlayer.Builder(context)
                        .setMediaSourceFactory(
                            ProgressiveMediaSource.Factory(
                                CacheDataSource.Factory()
                                    .setCache(ExoPlayerCacheManager.getSimpleCache(context))
                                    .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
                                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                            )
                        )
                        .build()
                }
                Lifecycle.Event.ON_STOP -> release()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            release()
        }
    }
    return player
}
