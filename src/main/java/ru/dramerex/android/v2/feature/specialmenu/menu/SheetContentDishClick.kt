/*
 * Builds the sheet list of menu entries and renders each dish pair as a row. A tapped dish is
 * passed up together with the category name that the view model resolves for that pair's
 * categoryId. The list clipping follows the same isStickyHeaderAtTop rule as the other sheet
 * lists.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks

@Composable
private fun SheetContent(
    viewModel: SpecialMenuMenuScreenViewModel,
    menuItems: List<MenuItem>,
    isStickyHeaderAtTop: State<Boolean>,
    lazyListState: LazyListState,
    onDishClicked: (Dish, String?) -> Unit,
) {
    // The top corners are rounded at 40dp only while the header is not at the top.
    LazyColumn(
        modifier = Modifier
            .then(if (isStickyHeaderAtTop.value) Modifier else Modifier.clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)))
            .background(AppTheme.colors.background),
        contentPadding = PaddingValues(vertical = AppTheme.dimensions.paddingSmall),
        state = lazyListState
    ) {


        // No key is supplied, so items are tracked by position. The index is ignored, and every
        // MenuItem subtype other than DishPairItem renders nothing.
        itemsIndexed(
            menuItems
        ) { _, item ->
            when (item) {
                is MenuItem.DishPairItem -> {
                    // The category is looked up at tap time from item.categoryId, and the result
                    // may be null, which matches the String? parameter of onDishClicked.
                    MenuPairItem(
                        item = item,
                        callbacks = MediaMenuItemCallbacks(
                            onItemClicked = { dish ->
                                onDishClicked(dish, viewModel.getSelectedDishCategory(item.categoryId))
                            },
                        ),
                    )
                }
                else -> {}

            }

        }

    }
}
