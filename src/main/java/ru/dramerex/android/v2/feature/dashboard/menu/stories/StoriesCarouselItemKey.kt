/*
 * Turns a per-story key function into a function of list position.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.stories

import ru.dramerex.android.service.dto.Story

class StoriesCarouselItemKey(
    private val key: (item: Story) -> Any,
    private val items: List<Story>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items makes the list lookup throw.
        return key.invoke(items[index])
    }
}
