/*
 * Draws the story at a given index as a lazy list item, choosing a layout by story type. Clicks
 * and captured video frames go back through callbacks keyed by story id.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.stories

import android.graphics.Bitmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.service.dto.StoryType

class StoriesCarouselItemContent(
    private val items: List<Story>,
    private val onClick: (storyId: Int) -> Unit,
    private val storiesPreviewScreenshots: Map<Int, Bitmap?>,
    private val saveVideoBitmap: (storyId: Int, bitmap: Bitmap?) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val story = items[index]
        // BURNING_POINTS stories get their own layout, which takes no image. Every other type uses
        // the generic story item.
        when (story.type) {
            StoryType.BURNING_POINTS -> {
                BurningPointsStory(
                    selected = story.shownTime == null,
                    onClick = { onClick(story.id) }
                )
            }

            else -> StoryItem(
                isSelected = story.shownTime == null,
                url = story.previewImage ?: "",
                bitmap = storiesPreviewScreenshots[story.id],
                caption = story.textSubject.orEmpty(),
                onClick = { onClick(story.id) },
                saveVideoBitmap = { bitmap ->
                    saveVideoBitmap(story.id, bitmap)
                }
            )
        }
    }
}
