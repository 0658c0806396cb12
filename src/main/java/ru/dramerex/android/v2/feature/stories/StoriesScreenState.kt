/*
 * Holds one immutable snapshot of the stories screen: the story list, active index, playback
 * progress and pause flag, pending scroll and close requests, and optional loyalty point data.
 */
package ru.dramerex.android.v2.feature.stories

import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

/**
 * All fields have defaults; storyId starts at -1 rather than null.
 */
data class StoriesScreenState(
    val storyId: Int? = -1,
    val stories: List<Story> = listOf(),
    val pageIndexBeforeScroll: Int = 0,
    val activeStoryIndex: Int = 0,
    val activeStoryShowTime: Int = 0,
    val activeStoryProgress: Float = 0f,
    val isOnPause: Boolean = false,
    val isReadyToPlayMedia: Boolean = false,
    val isVideoReadyToPlay: Boolean = false,
    val currentVideoContent: String? = null,
    val activePage: Int = 0,
    val needToClose: Boolean = false,
    val needToScrollToNextPage: Boolean = false,
    val needToScrollToPreviousPage: Boolean = false,
    val scrollingInProgress: Boolean = false,
    val burningPoints: BurningLoyaltyPoints? = null

)
