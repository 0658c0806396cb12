/*
 * Maps a list position to the content type given for the story at that position.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.stories

import ru.dramerex.android.service.dto.Story

class StoriesCarouselContentType(
    private val contentType: (item: Story) -> Any?,
    private val items: List<Story>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // A null result is passed back unchanged.
        return contentType.invoke(items[index])
    }
}
