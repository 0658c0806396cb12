/*
 * Draws a gate reminder as a lazy list item from the given data. Closing it is reported through a
 * callback.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.stories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.dramerex.android.v2.feature.home.menu.GateReminderData
import ru.dramerex.android.v2.feature.home.menu.widgets.GateReminderMenuItem

class StoriesCarouselGateReminderItem(
    private val data: GateReminderData,
    private val onGateReminderClosed: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // Closing only invokes onGateReminderClosed; this class keeps no state of its own.
        GateReminderMenuItem(
            data = data,
            onCloseClick = { onGateReminderClosed() }
        )
    }
}
