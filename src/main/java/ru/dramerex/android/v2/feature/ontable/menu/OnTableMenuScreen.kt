/*
 * Renders the on-table ordering menu as one lazy list: a restaurant photo, a sticky row of category tabs, a
 * loading item, and then the view model's menu entries. A floating cart button, a reload overlay and an
 * error dialog are stacked over the list in a Box. All data comes from the view model's state, and
 * user actions go back to it or to the navigation callbacks. The screen refreshes its state on
 * every resume and reports which category title is visible while the user scrolls. It jumps to a
 * chosen category when the state asks for it. Menu rows fade in once the first load has finished.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.flow.map
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAppBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.filters.DishFiltersBottomSheet

@Composable
fun OnTableMenuScreen(
    viewModel: OnTableMenuViewModel,
    onDishClick: (Pair<Dish, String?>) -> Unit = {},
    onDishNoteClick: () -> Unit = {},
    onCartClick: () -> Unit = {},
    onCategoryClick: () -> Unit = {},
) {
    val state = viewModel.state

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner, so a new owner gets a fresh observer. onDispose
    // removes the observer, so the view model stops getting resume calls once this composable
    // leaves.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // An observer added to an already resumed lifecycle is brought up to the current
                // state, so this also fires once on entry, not only on returns to the screen.
                Lifecycle.Event.ON_RESUME -> viewModel.updateScreenState()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val listState = rememberLazyListState()
    val menuState = state.menuState
    // The effect restarts whenever the menu list changes. Example: if the topmost visible category
    // title sits at list index 5, it maps to menuState[2]. The leading items map to negative
    // indices, where getOrNull gives null, so they are skipped. When only dish rows are visible,
    // nothing is reported and the current category stays.
    LaunchedEffect(menuState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .map { visibleItems ->
                // The menu entries start after the three leading list items
                visibleItems.firstNotNullOfOrNull {
                    state.menuState.getOrNull(it.index - 3) as? MenuItem.CategoryTitleItem
                }
            }
            .collect { categoryTitle ->
                categoryTitle?.let { viewModel.updateVisibleCategory(it.name, false) }
            }
    }
    val activeCategory = state.activeCategory
    // This runs only when the active category changes. The needToScrollToActiveCategory flag
    // decides whether that change moves the list, so categories reported by scrolling do not need
    // to jump it.
    LaunchedEffect(activeCategory) {
        if (!state.needToScrollToActiveCategory) return@LaunchedEffect
        val index = state.menuState.indexOfFirst { it is MenuItem.CategoryTitleItem && it.name == state.activeCategory }
        if (index != -1) {
            // Adding 3 turns the menu index back into a list index. Example: a title at
            // menuState[4] becomes list item 7. The negative pixel offset places that title
            // stickyHeaderHeight below the top, so it is not hidden under the sticky tabs.
            listState.scrollToItem(
                index = index + 3,
                scrollOffset = -state.stickyHeaderHeight
            )
        }
    }

    // The alpha starts at 0 and is only ever animated up to 1, so the rows fade in once and stay
    // visible after later reloads.
    val menuItemsAlpha = remember { Animatable(0F) }
    // The effect also restarts after each reload. Animating an alpha that is already 1 changes
    // nothing on screen.
    LaunchedEffect(state.isFirstStateLoading, state.isScreenStateLoading) {
        if (!state.isFirstStateLoading) {
            menuItemsAlpha.animateTo(1F, tween(durationMillis = 1000))
        }
    }

    // The sheet's visibility is driven only by the state flag. Dismissal, reset and tag picks are
    // all handled by the view model.
    DishFiltersBottomSheet(
        isVisible = state.showDishFiltersBottomSheet,
        availableFilters = state.availableFilters,
        selectedFilterTags = state.selectedFilterTags,
        onDismissRequest = viewModel::onDishFiltersDismissed,
        onResetClicked = viewModel::onResetDishTagsClicked,
        onTagClicked = viewModel::onTagSelected
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
            .systemBarsPadding()
    ) {
        Column {
            // The title stays empty while the restaurant is null.
            CfmWidgetAppBar(title = state.restaurant?.name.orEmpty(), elevation = 0.dp, onNavigationClick = onCartClick)
            LazyColumn(
                modifier = Modifier,
                state = listState
            ) {
                item { RestaurantPhotoItemContent(state)(this) }
                stickyHeader { index ->
                    StickyCategoryHeaderContent(viewModel, state, onCategoryClick)(this, index)
                }
                item { MenuLoadingItemContent(state)(this) }
                // Keys must be unique across the list. A pair is keyed by its category and both
                // dish ids, so the same dish listed in two categories still gets distinct keys. A
                // pair holding one dish gets a key ending in "_null".
                items(
                    items = state.menuState,
                    key = { menuItem ->
                        when (menuItem) {
                            is MenuItem.CategoryTitleItem -> menuItem.id
                            is MenuItem.DishPairItem -> {
                                "${menuItem.categoryId}_${menuItem.firstItem.dish.pk}_${menuItem.secondItem?.dish?.pk}"
                            }
                        }
                    },
                ) { menuItem ->
                    OnTableMenuItemContent(state.menuState, menuItemsAlpha, viewModel, onDishClick, onDishNoteClick)(this, state.menuState.indexOf(menuItem))
                }
            }
        }
        // The cart button appears only after the first load has finished and only when the state
        // has cart data.
        if (state.showCartButton && !state.isFirstStateLoading) {
            state.cartButtonState?.let {
                MenuCartButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 28.dp, top = 0.dp, end = 28.dp, bottom = 20.dp),
                    state = it,
                    onClick = onCartClick
                )
            }
        }
        // The overlay covers reloads only. During the first load, the rows are simply hidden by
        // the zero alpha.
        if (state.isScreenStateLoading && !state.isFirstStateLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }
        // Dismissing the error dialog asks the view model to clear the error.
        state.error?.let {
            CfmWidgetErrorContent(error = it, onConfirm = { viewModel.hideErrorDialog() }, onDismiss = { viewModel.hideErrorDialog() })
        }
    }
}

/**
 * The button lays out, from left to right, an optional price, the cart text filling the middle,
 * and a fixed label at the end.
 */
@Composable
private fun MenuCartButton(
    modifier: Modifier = Modifier,
    state: DashboardMenuCartState,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 47.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                onClick = onClick
            )
            .background(
                color = AppTheme.colors.primaryButton,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The price is shown only when it is non-null and isPriceVisible is true.
        state.price?.takeIf { state.isPriceVisible }?.let { price ->
            Text(
                text = price,
                color = AppTheme.colors.white,
                maxLines = 1,
                style = AppTheme.typography.simpleBold
            )
        }
        // weight(1F) gives this text all the space left over, which pushes the label to the right
        // edge. Single lines keep the button at its minimum height.
        Text(
            text = state.text,
            modifier = Modifier
                .weight(1F)
                .padding(horizontal = 16.dp),
            style = AppTheme.typography.simpleBold,
            color = AppTheme.colors.white,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        Text(
            text = stringResource(R.string.dish_note_button_text),
            style = AppTheme.typography.simpleBold,
            color = AppTheme.colors.white,
            maxLines = 1
        )
    }
}
