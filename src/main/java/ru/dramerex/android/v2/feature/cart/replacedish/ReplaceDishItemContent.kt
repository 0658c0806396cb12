/*
 * Renders one row of the replace-dish list from its index. Category titles become padded headers,
 * and dish pairs become pair cards wired to a select handler and a replace handler. The row is
 * drawn from the list held at construction, so every index passed in must be valid for that list.
 * Both handlers are wrapped in remember, so recomposition reuses them while their keys stay equal
 * and does not build new callback objects on every pass.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

internal class ReplaceDishItemContent(
    private val items: List<MenuItem>,
    private val viewModel: ReplaceDishBottomSheetViewModel,
    private val callbacks: ReplaceDishBottomSheetCallbacks,
    private val item: CartItemModel?
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws for an index outside items, so the caller's item count must match this list's
        // size.
        val menuItem = items[index]
        // A MenuItem that is neither a category title nor a dish pair matches no branch, and
        // nothing is drawn for that index.
        when (menuItem) {
            is MenuItem.CategoryTitleItem ->
                MenuTitleItem(
                    Modifier
                        .background(AppTheme.colors.background)
                        .padding(
                            start = 30.dp,
                            top = 20.dp,
                            end = AppTheme.dimensions.paddingHorizontal,
                            bottom = 10.dp
                        ),
                    menuItem.name
                )
            is MenuItem.DishPairItem ->
                MenuPairItem(
                    modifier =
                        Modifier.background(AppTheme.colors.background),
                    item = menuItem,
                    callbacks =
                        MediaMenuItemCallbacks(
                            onItemClicked =
                                remember(viewModel, menuItem, callbacks) {
                                    // Rebuilt only when viewModel, menuItem or callbacks change.
                                    // The pair item is passed so that its categoryId can be
                                    // resolved to a category name when the dish is tapped.
                                    DishSelectedHandler(
                                        viewModel = viewModel,
                                        item = menuItem,
                                        callbacks = callbacks
                                    )
                                },
                            onReplaceClicked =
                                remember(item, callbacks) {
                                    // Keyed on the cart item and the callbacks. Every row gets the
                                    // same cart item, so each replace tap targets that item's id.
                                    DishReplaceHandler(
                                        cartItemModel = item,
                                        callbacks = callbacks
                                    )
                                }
                        )
                )
        }
    }
}
