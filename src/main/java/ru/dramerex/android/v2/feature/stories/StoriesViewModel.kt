/*
 * Drives a full-screen story viewer by holding a Compose-observable StoriesScreenState of pages,
 * each of which may hold child stories, and moving through them by page and child index.
 * startStoryProgress ticks the active story's show time in 50 ms steps on a coroutine, then
 * advances to the next child, flags a scroll to the next page, or flags closing. The UI reacts to
 * the needToScrollToNextPage, needToScrollToPreviousPage and needToClose flags, brackets page
 * swipes with startScrollingToNextPage and stopScrollingToNextPage, and reports media readiness,
 * because ticking stops whenever the story is paused or its media is not ready.
 */
package ru.dramerex.android.v2.feature.stories

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.core.converters.currentDate
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.story.StoriesStorage
import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.service.dto.StoryType
import ru.dramerex.android.v2.state.ProfileInteractor

class StoriesViewModel(
    private val storyId: Int,
    private val data: List<Story>,
    private val activePageIndex: Int,
    private val storiesStorage: StoriesStorage,
    private val profileStorage: ProfileStorage,
    private val profileInteractor: ProfileInteractor,
) : ViewModel() {
    /**
     * Every change replaces the whole state through copy, so Compose sees each update; writes come
     * both from UI calls and from the ticker coroutine, all on the main thread.
     */
    var state: StoriesScreenState by mutableStateOf(
        StoriesScreenState(
            storyId = storyId,
            stories = data,
            activePage = activePageIndex
        )
    )

    /**
     * Handle to the running ticker, replaced on each startStoryProgress call.
     */
    private var storyProgressJob: Job? = null

    /**
     * Acts only on pages with children. For example, with 3 children and activeStoryIndex 2, a
     * non-last page sets needToScrollToNextPage and the last page sets needToClose.
     */
    fun showNextStory() {
        if (state.stories[state.activePage].children.isNotEmpty()) {
            if (state.activeStoryIndex != (state.stories[state.activePage].children.size - 1)) {
                setActiveStoryIndex(state.activeStoryIndex + 1)
            } else if (
                state.activeStoryIndex == (state.stories[state.activePage].children.size - 1)
                && state.stories.size != state.activePage + 1
            ) {
                updateNeedToScrollToNextPageValue(true)
            } else if (
                state.activeStoryIndex == (state.stories[state.activePage].children.size - 1)
                && state.stories.size == state.activePage + 1
            ) {
                state = state.copy(needToClose = true)
            }
        }
    }

    /**
     * Steps back one child, or at child 0 requests a scroll to the previous page; on page 0 at
     * child 0 it does nothing.
     */
    fun showPreviousStory() {
        if (state.activeStoryIndex != 0) {
            setActiveStoryIndex(state.activeStoryIndex - 1)
        } else if (state.activePage != 0) {
            updateNeedToScrollToPreviousPageValue(true)
        }
    }

    /**
     * Resetting isReadyToPlayMedia makes the ticker stop until the UI reports the new story's
     * media ready again.
     */
    private fun setActiveStoryIndex(value: Int) {
        state = state.copy(
            activeStoryIndex = value,
            activeStoryShowTime = 0,
            isReadyToPlayMedia = false
        )
    }

    fun getActiveStoryData(): Story {
        return if (state.stories[state.activePage].children.isEmpty()) {
            state.stories[state.activePage]
        } else state.stories[state.activePage].children[state.activeStoryIndex]
    }

    /**
     * A page other than the active one returns its first child, since a page is entered at child 0
     * (stopScrollingToNextPage resets the index); if indexing throws, for example when
     * activeStoryIndex exceeds this page's children, the first child is returned instead.
     */
    fun getActiveStoryData(page: Int): Story {
        return try {
            if (page == state.activePage) {
                if (state.stories[page].children.isEmpty()) {
                    state.stories[page]
                } else state.stories[page].children[state.activeStoryIndex]
            } else {
                if (state.stories[page].children.isEmpty()) {
                    state.stories[page]
                } else state.stories[page].children[0]
            }
        } catch (e: Throwable) {
            if (state.stories[page].children.isEmpty()) {
                state.stories[page]
            } else state.stories[page].children[0]
        }
    }

    /**
     * Earlier children show full (1f) and later ones empty (0f); null or the active index gives
     * the elapsed fraction, e.g. timeOnScreen 5 and show time 2500 gives 2500 / 5000 = 0.5, while
     * a null timeOnScreen divides by 1000.
     */
    fun getStoryProgress(index: Int?): Float {
        return if (index != state.activeStoryIndex && index != null) {
            if (index > state.activeStoryIndex) 0f
            else 1f
        } else {
            state.activeStoryShowTime.toFloat() / ((getActiveStoryData().timeOnScreen ?: 1) * 1000)
        }
    }

    fun startStoryProgress() {
        // Cancelling first keeps a single ticker, so time never advances twice per step.
        storyProgressJob?.cancel()
        storyProgressJob = viewModelScope.launch {
            // A null timeOnScreen makes the limit 0, so the loop is skipped and the code goes
            // straight to advancing.
            while (state.activeStoryShowTime < (getActiveStoryData().timeOnScreen ?: 0) * 1000) {
                val isPlay = if (getActiveStoryData().type == StoryType.VIDEO) {
                    state.isVideoReadyToPlay
                } else state.isReadyToPlayMedia

                // Paused or media not ready: stop ticking without advancing
                if (state.isOnPause || !isPlay) return@launch
                delay(50)
                state = state.copy(
                    activeStoryShowTime = state.activeStoryShowTime + 50
                )
                // Exact equality fires once per story, on the twentieth tick, because show time
                // moves from 0 only in 50 ms steps.
                if (state.activeStoryShowTime == 1000) {
                    saveShownTime()
                }
            }

            // Reached only when the time limit is hit, because pause returns early. It also
            // advances pages that have no children.
            if (
                state.stories[state.activePage].children.isNotEmpty()
                && state.activeStoryIndex != (state.stories[state.activePage].children.size - 1)
            ) {
                showNextStory()
            } else if (state.stories.size != state.activePage + 1) {
                updateNeedToScrollToNextPageValue(true)
            } else {
                state = state.copy(needToClose = true)
            }
        }
    }

    fun onPauseClick(value: Boolean) {
        // Ignored during a page scroll so the pause set by startScrollingToNextPage is not undone.
        if (!state.scrollingInProgress) {
            state = state.copy(
                isOnPause = value
            )
        }
    }

    fun startScrollingToNextPage(pageIndexBeforeScroll: Int) {
        state = state.copy(
            pageIndexBeforeScroll = pageIndexBeforeScroll,
            isOnPause = true,
            scrollingInProgress = true
        )
    }

    /**
     * The new page starts at child 0, unpaused, with zero show time; the ticker that stopped on
     * pause is not relaunched here.
     */
    fun stopScrollingToNextPage(currentPage: Int) {
        state = state.copy(
            activeStoryIndex = 0,
            activeStoryShowTime = 0,
            isOnPause = false,
            activePage = currentPage,
            scrollingInProgress = false
        )
    }

    fun checkNeedToClose() {
        // Flags closing on the last page only when there is more than one page.
        if (state.stories.size != 1 && state.stories.size == state.activePage + 1) {
            state = state.copy(
                needToClose = true,
            )
        }
    }

    fun updateReadyToPlayMedia(value: Boolean) {
        state = state.copy(
            isReadyToPlayMedia = value,
        )
    }

    fun updateNeedToScrollToNextPageValue(value: Boolean) {
        state = state.copy(
            needToScrollToNextPage = value,
        )
    }
    fun updateNeedToScrollToPreviousPageValue(value: Boolean) {
        state = state.copy(
            needToScrollToPreviousPage = value,
        )
    }

    /**
     * Records the page id, not the child's, with the current time, copying the stored map and
     * writing all of it back.
     */
    private fun saveShownTime() {
        val id = state.stories[state.activePage].id
        val store = storiesStorage.lastShownTimes.toMutableMap().also {
            it[id] = currentDate().time
        }
        storiesStorage.lastShownTimes = store
    }

    fun updateScrollingInProgress(value: Boolean) {
        state = state.copy(scrollingInProgress = value)
    }

    fun updateIsVideoReadyToPlay(value: Boolean) {
        state = state.copy(isVideoReadyToPlay = value)
    }

    fun onClosed() {
        state = state.copy(needToClose = false)
    }

    /**
     * Keeps only the first burning-points entry, or null if none; without a stored profile the
     * state is left as it was.
     */
    fun updateBurningPoints() {
        val profile = profileStorage.profile ?: return
        val list = profileInteractor.buildBurningPoints(profile)
        state = state.copy(burningPoints = list.firstOrNull())
    }
}
