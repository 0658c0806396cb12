/*
 * Shows a modal sheet where the user picks a dish to replace a cart item, driven entirely by the
 * state of ReplaceDishBottomSheetViewModel. When a new cart item arrives, the menu list jumps to
 * the top and the view model is asked to load the menu for that item, cart type and special
 * category. The list position and the active category are kept in step both ways. Scrolling
 * reports the category whose title sits at or above the first visible row. A category change that
 * the state marks as needing a scroll moves the list to that title. A dish filter sheet is
 * composed next to the main sheet and routes its actions back to the same view model.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.map
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem
import ru.dramerex.android.v2.feature.filters.DishFiltersBottomSheet

/**
 * The effects below run whether or not visible is true; visible gates only the two sheets. A null
 * cartItemModel loads nothing and hides the header dish, but still resets the list to the top.
 */
@Suppress("LongParameterList")
@Composable
fun ReplaceDishBottomSheet(
    visible: Boolean,
    cartItemModel: CartItemModel?,
    cartType: CartType,
    specialCategoryId: Int?,
    viewModel: ReplaceDishBottomSheetViewModel,
    callbacks: ReplaceDishBottomSheetCallbacks,
    onDismissRequest: () -> Unit = {},
) {
    val state = viewModel.state

    // skipPartiallyExpanded = true leaves the sheet only two states, fully expanded or hidden,
    // with no half-open stop.
    val replaceDishSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val menuListState = rememberLazyListState()

    // Keyed on the item being replaced, so each new item restarts this block. The scroll reset
    // runs first so a position left over from the previous item's menu is not kept when the new
    // data loads.
    LaunchedEffect(cartItemModel) {
        menuListState.scrollToItem(0)

        if (cartItemModel != null) {
            viewModel.mountData(cartItemModel, cartType, specialCategoryId)
        }
    }

    // Keyed on the scroll flag, so this runs when a list scroll starts or stops. Only the start
    // triggers expand(), which ensures the menu is never scrolled inside a sheet that is not fully
    // open.
    LaunchedEffect(menuListState.isScrollInProgress) {
        if (menuListState.isScrollInProgress) {
            replaceDishSheetState.expand()
        }
    }

    val menuState = state.menuState
    // Restarting on every new menuState means the collector below reads the current list rather
    // than one captured by an earlier composition.
    LaunchedEffect(menuState) {
        // snapshotFlow emits whenever the set of visible rows changes. Example: with menuState =
        // [title A, pair, pair, title B, pair] and row 4 first visible, take(5) keeps both titles
        // and lastOrNull gives B. With row 2 first it gives A. With no visible rows, which is the
        // case while loading, the index falls back to 0.
        snapshotFlow { menuListState.layoutInfo.visibleItemsInfo }
            .map { visibleItems ->
                // Nearest category title at or above the first visible item
                val firstVisibleIndex = visibleItems.firstOrNull()?.index ?: 0
                // If the index ever ran past the list size, take would simply return the whole
                // list, so no bounds error can occur here.
                state.menuState
                    .take(firstVisibleIndex + 1)
                    .filterIsInstance<MenuItem.CategoryTitleItem>()
                    .lastOrNull()
            }
            .collect { categoryTitle ->
                categoryTitle?.let {
                    // Marked needToScrollToActiveCategory = false, unlike the category-row tap below,
                    // so the view model can tell a position-driven change from a tap.
                    viewModel.updateVisibleCategory(it.name, needToScrollToActiveCategory = false)
                }
            }
    }

    // Runs on each active category change but scrolls only when the state asks for it. A name with
    // no matching title gives -1 and is ignored, which leaves the list where it is.
    LaunchedEffect(state.activeCategory) {
        if (state.needToScrollToActiveCategory) {
            state.menuState
                .indexOfFirst { menuItem ->
                    menuItem is MenuItem.CategoryTitleItem &&
                        menuItem.name == state.activeCategory
                }
                .takeIf { it != -1 }
                ?.let { menuListState.scrollToItem(it) }
        }
    }

    // Close the bottom sheet according to lazy column scroll
    val nestedScrollConnection = remember {
        // Given to the LazyColumn through nestedScroll, so it sees drag deltas that reach the list
        // after any ancestor has taken its share.
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // When the list is exactly at its top (first row, zero offset) and the drag goes
                // down (positive y), the whole vertical delta is reported as consumed. For
                // example, y = 12 returns (0, 12), so the list itself gets none of it. Any other
                // drag passes through with nothing consumed, and x is never taken.
                if (available.y > 0 && menuListState.firstVisibleItemIndex == 0 &&
                    menuListState.firstVisibleItemScrollOffset == 0
                ) {
                    return Offset(0f, available.y)
                } else {
                    return Offset.Zero
                }
            }
        }
    }

    // When this is false neither sheet is composed, but the effects above keep their keys and
    // state.
    if (visible) {
        // The arguments are positional: show flag, available filters, selected tags, and the mode
        // derived from the cart type. Then come the dismiss, reset and tag-select callbacks, each
        // forwarded to the view model.
        DishFiltersBottomSheet(
            state.showDishFiltersBottomSheet,
            state.availableFilters,
            state.selectedFilterTags,
            cartType.toDramerexMode(),
            { viewModel.onDishFiltersDismissed() },
            { viewModel.onResetDishTagsClicked() },
            { tag -> viewModel.onTagSelected(tag) },
        )

        // Dismissing only calls onDismissRequest. Hiding the sheet depends on the caller turning
        // visible off.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .statusBarsPadding(),
            sheetState = replaceDishSheetState,
            containerColor = AppTheme.colors.background,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // The title, the dish header and the category row stay fixed; only the list below
            // scrolls.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Заменить блюдо",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal =
                            AppTheme.dimensions.paddingHorizontal,
                        )
                        .padding(bottom = 10.dp),
                    color = AppTheme.colors.redesignPrimaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography
                        .caption
                        .copy(
                            fontSize = 20.sp.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp.nonScaledSp,
                        ),
                )

                // The header showing the dish being replaced appears only when there is an item.
                cartItemModel?.let {
                    DishForReplaceItem(
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        model = it,
                    )
                }

                // A tapped category goes to the view model with needToScrollToActiveCategory = true,
                // and the search and shimmer are switched off.
                DashboardMenuFilterItem(
                    modifier = Modifier.background(AppTheme.colors.background),
                    categories = state.categories,
                    activeCategory = state.activeCategory,
                    badge = state.filterBadgeCount,
                    isLoading = false,
                    isSearchVisible = false,
                    onFilterClick = {
                        viewModel.onDishFiltersClicked()
                    },
                ) { category ->
                    viewModel.updateVisibleCategory(category, needToScrollToActiveCategory = true)
                }

                // While loading, the list is not composed at all, so menuListState has no laid-out
                // rows until the data arrives.
                if (state.isLoading) {
                    MenuLoadingAnimationItem(
                        Modifier
                            .fillMaxSize()
                            .background(color = AppTheme.colors.background)
                            .padding(
                                start = AppTheme.dimensions.paddingHorizontal,
                                end = AppTheme.dimensions.paddingHorizontal,
                                bottom = 10.dp,
                            ),
                    )
                } else {
                    // The bottom padding lets the last row scroll clear of the sheet's edge.
                    val contentPadding = PaddingValues(bottom = 20.dp)
                    // weight(1f) gives the list the height left in the Column after the fixed
                    // header, so it scrolls inside the sheet.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .background(AppTheme.colors.background)
                            .nestedScroll(nestedScrollConnection),
                        state = menuListState,
                        contentPadding = contentPadding,
                    ) {
                        // Lazy lists need unique keys. Titles use their id, while pairs combine
                        // categoryId with both dish pks, for example "5_101_null" when there is no
                        // second dish. The same pair listed under two categories therefore still
                        // gets distinct keys.
                        items(
                            items = state.menuState,
                            key = { menuItem ->
                                when (menuItem) {
                                    is MenuItem.CategoryTitleItem -> menuItem.id
                                    is MenuItem.DishPairItem ->
                                        "${menuItem.categoryId}_${menuItem.firstItem.dish.pk}_" +
                                            "${menuItem.secondItem?.dish?.pk}"
                                }
                            },
                        ) { menuItem ->
                            ReplaceDishItemContent(
                                items = state.menuState,
                                viewModel = viewModel,
                                callbacks = callbacks,
                                item = cartItemModel,
                            )(this, state.menuState.indexOf(menuItem))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the cart item being replaced as a row: a fixed-size image on the left and a text column on
 * the right.
 */
@Composable
private fun DishForReplaceItem(
    modifier: Modifier = Modifier,
    model: CartItemModel,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A width of 100 dp with aspect ratio 1.45 gives a height of about 69 dp. The same
        // placeholder is shown while the image loads and if loading fails, and Crop fills the
        // rounded frame.
        AsyncImage(
            model = model.image,
            contentDescription = null,
            modifier = Modifier
                .width(100.dp)
                .aspectRatio(1.45f)
                .clip(shape = RoundedCornerShape(10.dp)),
            placeholder = painterResource(id = R.drawable.placeholder_dish),
            error = painterResource(id = R.drawable.placeholder_dish),
            contentScale = ContentScale.Crop,
        )

        Column {
            Text(
                text = model.name,
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    fontWeight = FontWeight(600),
                ),
            )

            // The attributes line appears only when present. Its 4 dp top and bottom padding
            // separates it from the name and the price.
            model.additionalAttributes?.let {
                Text(
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                    text = it,
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseXSNormal.copy(
                        fontSize = 12.sp.nonScaledSp,
                    ),
                )
            }

            // The price is always the last line, whether or not attributes are shown.
            Text(
                text = model.price,
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.End,
                style = AppTheme.typography.suisseSubheadNormal.copy(
                    fontSize = 14.sp.nonScaledSp,
                ),
            )
        }
    }
}
