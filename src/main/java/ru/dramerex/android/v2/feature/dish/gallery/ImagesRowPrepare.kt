/*
 * Loads one dish media URL into a player, if one exists, and prepares it paused and muted.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import android.net.Uri
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia

private class ImagesRowPrepare(
    private val media: DishMedia,
    private val playerDelegate: State<Player?>
) {

    operator fun invoke() {
        val mediaItem = MediaItem.Builder()
            .setMediaId(media.url)
            .setUri(Uri.parse(media.url))
            .build()
        // If the state holds null, nothing happens; otherwise playback will not start on its own,
        // and the volume stays at zero.
        playerDelegate.value?.apply {
            setMediaItem(mediaItem)
            playWhenReady = false
            volume = 0f
            prepare()
        }
    }

}
