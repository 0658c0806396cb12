/*
 * Draws an urgent message as a lazy list item. Close clicks and tapped links go to callbacks
 * supplied by the caller.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.stories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.dramerex.android.service.dto.UrgentMessage
import ru.dramerex.android.v2.feature.home.menu.widgets.UrgentMessageMenuItem

class StoriesCarouselUrgentMessageItem(
    private val message: UrgentMessage,
    private val onCloseUrgentMessageClicked: () -> Unit,
    private val onLinkClicked: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // onClose is passed through unchanged, while link taps are wrapped so the link string
        // reaches onLinkClicked.
        UrgentMessageMenuItem(
            message = message,
            onCloseClick = onCloseUrgentMessageClicked,
            onLinkClick = { link -> onLinkClicked(link) }
        )
    }
}
