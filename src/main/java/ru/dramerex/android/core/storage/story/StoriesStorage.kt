/*
 * Exposes per-story last-shown timestamps, keyed by Int, as one property backed by the preferences
 * wrapper.
 */
package ru.dramerex.android.core.storage.story

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

class StoriesStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
) {
    var lastShownTimes: MutableMap<Int, Long>
        get() {
            return sharedPreferencesWrapper.getStoriesLastShownTime(STORIES_LAST_SHOWN_TIMES_KEY).toMutableMap()
        }
        set(times) {
            // The whole map is written under a single key, so assign the full edited map back.
            sharedPreferencesWrapper.setStoriesLastShownTime(STORIES_LAST_SHOWN_TIMES_KEY, times)
        }
}
