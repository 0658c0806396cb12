/*
 * Holds the splash screen's loading flags, its video-finished flag and an optional error message.
 */
package ru.dramerex.android.v2.feature.splash

data class SplashScreenState(
    val error: String? = null,
    val isRefsLoaded: Boolean = false,
    val isSettingsLoaded: Boolean = false,
    val isProfileLoaded: Boolean = false,
    val isVideoFinished: Boolean = false,
    val isLoadingFinished: Boolean = false
)
