// Stand-in for fengdai compose-media's MediaState (served only for ExoPlayer2): holds a media3 Player and tracks its state through a Player.Listener.
package com.github.fengdai.compose.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

@Stable
class MediaState(player: Player? = null) {

    private var currentPlayer by mutableStateOf<Player?>(null)
    private var currentPlayerState by mutableStateOf<PlayerState?>(null)

    /** Setting another player moves the listener to it. */
    var player: Player?
        get() = currentPlayer
        set(value) {
            if (value === currentPlayer) return
            currentPlayerState?.dispose()
            currentPlayer = value
            currentPlayerState = value?.let(::PlayerState)
        }

    /** The state of the current player, null without one. */
    val playerState: PlayerState?
        get() = currentPlayerState

    init {
        this.player = player
    }
}

/** The player's state as Compose state, kept up to date by its listener. */
@Stable
class PlayerState internal constructor(private val player: Player) : Player.Listener {

    var isPlaying by mutableStateOf(player.isPlaying)
        private set
    var playbackState by mutableStateOf(player.playbackState)
        private set
    var videoSize by mutableStateOf(player.videoSize)
        private set
    var isFirstFrameRendered by mutableStateOf(false)
        private set

    init {
        player.addListener(this)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        this.playbackState = playbackState
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        this.videoSize = videoSize
    }

    override fun onRenderedFirstFrame() {
        isFirstFrameRendered = true
    }

    internal fun dispose() {
        player.removeListener(this)
    }
}

@Composable
fun rememberMediaState(player: Player?): MediaState {
    val state = remember { MediaState(player) }
    SideEffect { state.player = player }
    DisposableEffect(state) { onDispose { state.player = null } }
    return state
}
