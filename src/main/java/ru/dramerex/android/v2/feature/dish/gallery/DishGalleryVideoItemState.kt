/*
 * Holds one gallery video's immutable UI snapshot: its URL, player handle, playback flags,
 * position in milliseconds and mute flag, replaced by copies.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import androidx.media3.exoplayer.ExoPlayer

import com.github.fengdai.compose.media.MediaState

data class DishGalleryVideoItemState(
    val videoUrl: String = "",
    val player: ExoPlayer? = null,
    val mediaState: MediaState = MediaState(),
    val isVideoPlaying: Boolean = false,
    val isVideoReadyToPlay: Boolean = false,
    val currentPlayerPosition: Long = 0,
    val isMute: Boolean = false,
)
