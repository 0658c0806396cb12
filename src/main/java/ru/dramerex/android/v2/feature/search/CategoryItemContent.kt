/*
 * Renders one category row of a lazy list by looking up the category at the given index and giving
 * it a click handler that reports that category.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.dramerex.android.service.dto.search.SearchCategory

class CategoryItemContent(
    private val items: List<SearchCategory>,
    private val onCategoryClicked: (SearchCategory) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val category = items[index]

        CategoryItem(
            category = category,
            onClick = remember(onCategoryClicked, category) {
                {
                    onCategoryClicked(category)
                }
            }
        )
    }
}
