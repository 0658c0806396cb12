/*
 * Holds the story list and the id of the story to open first.
 */
package ru.dramerex.android.feature.stories.di

import java.io.Serializable
import ru.dramerex.android.service.dto.Story

data class StoriesModel(
    val id: Int = 0,
    val data: List<Story>,
) : Serializable
