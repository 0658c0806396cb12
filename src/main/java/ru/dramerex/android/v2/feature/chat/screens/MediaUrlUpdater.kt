/*
 * Stores a picked media url in shared Compose state, so composables reading that state recompose
 * and display it.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.runtime.MutableState

/**
 * Updates the media URL to display.
 *
 * @param mediaUrlState The mutable state holding the media URL to be displayed.
 */
internal class MediaUrlUpdater(
    private val mediaUrlState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Every call overwrites the previous url, even with the same or an empty string.
        mediaUrlState.value = url
    }
}
