/*
 * Renders the categories block from the screen state and passes a tapped category to the screen
 * callbacks as an integer id.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.service.dto.search.SearchCategory

internal class CategoriesItemContent(
    private val state: SearchScreenState,
    private val callback: SearchScreenCallbacks,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // A category whose id is null is ignored. Otherwise its id is converted with toInt before
        // it reaches the callback, so the callback never sees the category object itself.
        Categories(
            modifier = Modifier.padding(top = 18.dp),
            list = state.categories,
            onCategoryClicked = remember(callback) {
                { category: SearchCategory ->
                    category.id
                        ?.toInt()
                        ?.let { callback.onCategoryClicked(it) }
                }
            }
        )
    }
}
