/*
 * Shows a horizontal row of home menu entries, each drawn by MenuItem with the shared view model.
 * Each item is copied, with its size optionally forced to one third, before drawing; item clicks
 * call onClick with that item, cart clicks pass through unchanged, and dish clicks are dropped.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemSize
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.home.menu.HomeMenuViewModel
import ru.dramerex.android.v2.feature.home.menu.MenuItem

/**
 * groupItemSize reaches every MenuItem as groupSize, and userScrollEnabled set to false stops the
 * user from scrolling the row.
 */
@Composable
internal fun GroupMenuItem(
    modifier: Modifier = Modifier,
    items: List<HomeMenuItem>,
    menuViewModel: HomeMenuViewModel,
    groupItemSize: HomeMenuItemSize? = null,
    userScrollEnabled: Boolean = true,
    isKludgeSizing: Boolean = false,
    onClick: (HomeMenuItem) -> Unit = {},
    onCartClicked: (CartType) -> Unit = {},
) {
    // The gap between items is 5.dp times 3, so 15.dp; edge spacing comes only from the theme's
    // horizontal padding.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.menuHorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(5.dp.times(3)),
        userScrollEnabled = userScrollEnabled
    ) {
        // The click lambda is remembered per onClick and item, so it is rebuilt only when either
        // changes.
        items(items) { item ->
            MenuItem(
                item = item.copy(
                    itemSize = if (isKludgeSizing) {
                        // With isKludgeSizing, every item is drawn one third wide, whatever size
                        // it carries.
                        HomeMenuItemSize.OneThirdWidth
                    } else {
                        // Otherwise the item keeps its own size, so the copy matches the original.
                        item.itemSize
                    }
                ),
                menuViewModel = menuViewModel,
                groupSize = groupItemSize,
                onItemClick = remember(onClick, item) { { onClick(item) } },
                // Dish clicks are ignored inside a group row
                onDishClick = remember { { _: Dish, _: String? -> } },
                onCartClick = onCartClicked
            )
        }
    }
}
