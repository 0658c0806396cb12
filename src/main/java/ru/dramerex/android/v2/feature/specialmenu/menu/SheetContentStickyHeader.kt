/*
 * Builds the special-menu sheet: a lazy list with the sheet header item, a sticky header with the
 * delivery bar, optional category notes and link, the category filter row and an animated search
 * field, the loading item and then the menu entries. The header reads everything from
 * SpecialMenuMenuScreenState and sends user actions back to the view model, and it reports its own
 * laid-out height to the view model. The isStickyHeaderAtTop flag switches the look between a
 * rounded sheet edge and a flat full-width bar. When the user is not authorized, delivery actions
 * are handed to showSignUpScreen as deferred callbacks instead of running at once. Because three
 * items sit ahead of the menu entries, every list index and menu index differ by 3.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.DeliveryInfoView
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * stickyHeader is an experimental foundation API, so the opt-in is needed here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SheetContent(
    viewModel: SpecialMenuMenuScreenViewModel,
    hazeState: HazeState,
    onDishClicked: (Dish, String?) -> Unit,
    showSignUpScreen: (() -> Unit) -> Unit,
    onBackClicked: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onChatClicked: () -> Unit,
    onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
    expandSheet: () -> Unit,
) {
    val state = viewModel.state
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current
    // Starts transparent and is animated to 1 once the menu has loaded; every menu row reads it.
    val menuItemsAlpha = remember { Animatable(0f) }
    // True only when item 1, the sticky header, is the first visible item with zero offset.
    val isStickyHeaderAtTop = remember {
        derivedStateOf {
            val firstVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()
            firstVisibleItem?.index == 1 && firstVisibleItem.offset == 0
        }
    }

    LaunchedEffect(isStickyHeaderAtTop.value) {
        viewModel.updateIsStickyHeaderOnTopValue(isStickyHeaderAtTop.value)
    }

    // Each layout change reports the first category title below the sticky header as the visible
    // category; a null result leaves the view model's category as it was.
    LaunchedEffect(state.menuState) {
        SpecialMenuStickyHeaderFlow(
            upstream = snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo },
            state = state,
        ).collect(SpecialMenuCategoryTitleCollector(viewModel))
    }

    // Scrolls to the chosen category only when the state asks for it; the sheet is expanded first
    // and the title is left below the sticky header.
    LaunchedEffect(state.activeCategory) {
        if (state.needToScrollToActiveCategory) {
            val menuIndex = state.menuState.indexOfFirst {
                it is MenuItem.CategoryTitleItem && it.name == state.activeCategory
            }
            if (menuIndex != -1) {
                expandSheet()
                lazyListState.scrollToItem(index = menuIndex + 3, scrollOffset = -state.stickyHeaderHeight)
            }
        }
    }

    // A dish to scroll to (from the screen model) is shown once and then cleared.
    LaunchedEffect(state.dishIndexForScroll) {
        state.dishIndexForScroll?.let { index ->
            expandSheet()
            lazyListState.scrollToItem(index = index + 3, scrollOffset = -state.stickyHeaderHeight)
            viewModel.updateDishIndexForScroll(null)
        }
    }

    LaunchedEffect(state.isMenuLoading) {
        if (!state.isMenuLoading) {
            menuItemsAlpha.animateTo(1f, animationSpec = tween(1000))
        }
    }

    // Clip comes before background so the background is cut to the 40dp rounded top corners. Once
    // the header reaches the top, the clip is dropped and the edge becomes square.
    LazyColumn(
        modifier = Modifier
            .then(if (isStickyHeaderAtTop.value) Modifier else Modifier.clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)))
            .background(AppTheme.colors.background),
        contentPadding = PaddingValues(vertical = AppTheme.dimensions.paddingSmall),
        state = lazyListState
    ) {
        // List index 0.
        item {
            with(SpecialMenuSheetItemContent(density, viewModel, state, onChatClicked, hazeState, onActiveOrderClicked)) {
                invoke()
            }
        }

        // List index 1.
        stickyHeader {
            // onGloballyPositioned sits before padding in the chain, so the reported height
            // includes the 10dp top padding and every child below. It fires again after any
            // relayout, including while the search field animates.
            Column(
                modifier = Modifier
                    .then(if (isStickyHeaderAtTop.value) Modifier else Modifier.clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)))
                    .background(AppTheme.colors.background)
                    .onGloballyPositioned { coordinates ->
                        viewModel.updateStickyHeaderHeight(coordinates.size.height)
                    }
                    .padding(top = 10.dp),
            ) {
                // Status bar inset padding is added only while the header is at the top, because
                // only then does it sit under the status bar. isLoaded follows the same flag.
                DeliveryInfoView(
                    modifier = Modifier
                        .then(
                            if (isStickyHeaderAtTop.value) Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                            else Modifier
                        ),
                    deliveryModel = state.deliveryTypeModel,
                    showChat = state.isNeedToShowChatIcon,
                    isLoaded = isStickyHeaderAtTop.value,
                    showBack = true,
                    onSelect = { deliveryType ->
                        if (viewModel.isAuthorized()) {
                            // An authorized user gets the delivery type change applied at once.
                            viewModel.changeDeliveryType(deliveryType)
                        } else {
                            // Otherwise the same change is wrapped in a lambda and passed to
                            // showSignUpScreen, which decides whether it runs.
                            showSignUpScreen { viewModel.changeDeliveryType(deliveryType) }
                        }
                    },
                    onCardClick = { _ ->
                        if (viewModel.isAuthorized()) {
                            viewModel.updateDeliveryScreenVisibility(true)
                        } else {
                            // This uses the same gating as onSelect, but it opens the
                            // delivery chooser instead of changing the type.
                            showSignUpScreen { viewModel.updateDeliveryScreenVisibility(true) }
                        }
                    },
                    onChatClick = { onChatClicked() },
                    onBackClick = { onBackClicked() },
                )
                // A null category or null delay counts as 0, so the description shows only for a
                // positive delay. For example, a delay of 0 or null hides it.
                if ((state.specialMenuCategory?.delay ?: 0) > 0) {
                    CategoryMenuDescription(time = state.specialMenuCategory?.delay ?: 0)
                }
                // The comparison with true treats a null category as false.
                if (state.specialMenuCategory?.isShowExternalUrl == true) {
                    // A missing title shows as an empty string. A tap does nothing when
                    // externalUrl is null.
                    CategoryLinkView(
                        title = state.specialMenuCategory?.externalUrlTitle ?: "",
                        onLinkClicked = {
                            state.specialMenuCategory?.externalUrl?.also { onLinkClicked(it) }
                        }
                    )
                }
                // The address action opens the search field through
                // updateSearchFieldVisibility(true) rather than changing an address.
                DashboardMenuFilterItem(
                    categories = state.categories,
                    activeCategory = state.activeCategory,
                    badge = state.filterBadgeCount,
                    isLoading = state.isMenuLoading,
                    onSearchClick = { viewModel.updateSearchFieldVisibility(true) },
                    onFilterClick = { viewModel.onDishFiltersClicked() },
                    onCategoryClicked = { category ->
                        viewModel.updateVisibleCategory(category, true)
                    }
                )

                // The search field fades and expands vertically inside the header column, so the
                // header's reported height changes with it.
                AnimatedVisibility(
                    visible = state.showSearchField,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    with(SpecialMenuSearchField(state, viewModel)) { invoke() }
                }
            }
        }

        // List index 2: the loading animation, present but empty once the menu has loaded.
        item {
            if (state.isMenuLoading) {
                MenuLoadingAnimationItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = AppTheme.colors.background)
                        .padding(
                            start = AppTheme.dimensions.paddingHorizontal,
                            end = AppTheme.dimensions.paddingHorizontal,
                            bottom = 10.dp,
                        ),
                )
            }
        }

        // Menu entries start at list index 3. Titles are keyed by id and dish pairs by the
        // category id and both dish pks.
        items(
            count = state.menuState.size,
            key = SpecialMenuItemKeyLambda(
                key = { menuItem ->
                    when (menuItem) {
                        is MenuItem.CategoryTitleItem -> menuItem.id
                        is MenuItem.DishPairItem ->
                            "${menuItem.categoryId}_${menuItem.firstItem.dish.pk}_${menuItem.secondItem?.dish?.pk}"
                        else -> menuItem
                    }
                },
                items = state.menuState,
            ),
            contentType = SpecialMenuItemContentTypeLambda(SpecialMenuNullKeyFunction, state.menuState),
        ) { index ->
            SpecialMenuItemContent(
                items = state.menuState,
                index = index,
                menuItemsAlpha = menuItemsAlpha,
                viewModel = viewModel,
                onDishClicked = onDishClicked,
                showSignUpScreen = showSignUpScreen,
            )
        }
    }
}
