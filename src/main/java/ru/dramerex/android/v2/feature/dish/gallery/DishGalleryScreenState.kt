/*
 * Immutable gallery screen state: the media list, whether thumbnails show, and the mute and pause
 * flags. The list defaults to empty and every flag defaults to off.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia

data class DishGalleryScreenState(
    val media: List<DishMedia> = emptyList(),
    val showMiniatures: Boolean = false,
    val isMute: Boolean = false,
    val isOnPause: Boolean = false
)
