/*
 * Persists two hint flags through SharedPreferencesWrapper, with each property reading and writing
 * its own key on every access.
 */
package ru.dramerex.android.core.storage.auth

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

class AnimationStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
) {

    /**
     * Reads and writes through the one- and two-argument forms of showZoomAnimationHint rather
     * than the generic boolean accessors.
     */
    var showZoomAnimation: Boolean
        get() = sharedPreferencesWrapper.showZoomAnimationHint(ZOOM_ANIMATION_HINT_KEY)
        set(value) = sharedPreferencesWrapper.showZoomAnimationHint(ZOOM_ANIMATION_HINT_KEY, value)

    /**
     * Passes true as an extra argument on read, unlike the other boolean reads in these storages.
     */
    var needToShowLoyaltyPagerHint: Boolean
        get() = sharedPreferencesWrapper.getBooleanValue(LOYALTY_PAGER_HINT_KEY, true)
        set(value) = sharedPreferencesWrapper.setBooleanValue(LOYALTY_PAGER_HINT_KEY, value)

}

private const val ZOOM_ANIMATION_HINT_KEY = "ZOOM_ANIMATION_HINT_KEY"

private const val LOYALTY_PAGER_HINT_KEY = "LOYALTY_PAGER_HINT_KEY"
