/*
 * Builds the airport menu screen from the view model's state: a dish filter bottom sheet, then a
 * scaffold with the airport nav bar and the menu content, with navigation callbacks passed
 * straight through. Several effects share one LazyListState with the content. Scrolling reports
 * the active category to the view model, a category change with the scroll flag set jumps to that
 * title, and a pending scroll index is applied once and then cleared. State is refreshed on each
 * resume, and the menu fades in once loading ends.
 */
package ru.dramerex.android.v2.feature.airports.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.flow.map
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.AirportsScreenMode
import ru.dramerex.android.v2.feature.airports.widgets.AirportsNavBar
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.filters.DishFiltersBottomSheet

@Composable
fun AirportMenuScreen(
    viewModel: AirportMenuViewModel,
    onCartClicked: () -> Unit = {},
    onOrderClicked: () -> Unit = {},
    onDishSelected: (Pair<Dish, String?>) -> Unit = {},
    onDishAction: (() -> Unit) -> Unit = {},
    onLocationClicked: () -> Unit = {},
    onCheckoutClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onItemClicked: (AirportsScreenMode) -> Unit = {},
    onActiveOrderClicked: (ActiveOrderItemModel) -> Unit = {}
) {
    val state = viewModel.state
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and onDispose detaches
    // the old one, leaving no observer behind after the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Adding an observer to an already resumed lifecycle delivers ON_RESUME at
                    // once, so this also runs on first composition, not only on returning to the
                    // screen.
                    viewModel.updateState()
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val lazyListState = rememberLazyListState()

    // Starts fully transparent. The content receives it, and the loading effect below raises it to
    // 1.
    val menuItemsAlpha = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()

    // Restarts whenever the menu list changes, so the lookup always indexes the current items. For
    // example, with titles at 0 and 5 and item 7 first visible, take(8) ends with the title at 5,
    // so that category becomes active. A prefix with no title gives null, which is ignored.
    LaunchedEffect(state.menuState) {
        // Tracks the category whose title is at or above the first visible item
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .map { visibleItems ->
                val firstVisibleIndex = visibleItems.firstOrNull()?.index ?: 0
                state.menuState
                    .take(firstVisibleIndex + 1)
                    .lastOrNull { it is MenuItem.CategoryTitleItem } as? MenuItem.CategoryTitleItem
            }
            .collect { categoryTitle ->
                if (categoryTitle != null) {
                    viewModel.updateVisibleCategory(categoryTitle.name, false)
                }
            }
    }

    // Scrolls only when the state's flag is set. A name with no matching title gives -1, and the
    // list stays where it is.
    LaunchedEffect(state.activeCategory) {
        if (state.needToScrollToActiveCategory) {
            val indexToScroll =
                state.menuState.indexOfFirst { it is MenuItem.CategoryTitleItem && it.name == state.activeCategory }
            if (indexToScroll != -1) {
                lazyListState.scrollToItem(indexToScroll)
            }
        }
    }

    // Only the menu flag is tested, though both flags restart the effect. The fade lasts 1000 ms,
    // and once alpha is 1, reruns cause no visible change.
    LaunchedEffect(state.isMenuLoading, state.isScreenStateLoading) {
        if (!state.isMenuLoading) {
            menuItemsAlpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(1000)
            )
        }
    }

    // The value is used directly as a list index. Both view model calls run after the scroll so
    // the pending position is cleared; the resulting null relaunch does nothing.
    LaunchedEffect(state.dishSkuForScrollPosition) {
        val index = state.dishSkuForScrollPosition
        if (index != null) {
            lazyListState.scrollToItem(index)
            viewModel.updateDishSkuForScroll(null)
            viewModel.resetDishSkuForScrollPosition()
        }
    }

    DishFiltersBottomSheet(
        isVisible = state.showDishFiltersBottomSheet,
        availableFilters = state.availableFilters,
        selectedFilterTags = state.selectedFilterTags,
        onDismissRequest = viewModel::onDishFiltersDismissed,
        onResetClicked = viewModel::onResetDishTagsClicked,
        onTagClicked = viewModel::onTagSelected
    )

    Scaffold(
        scaffoldState = rememberScaffoldState(),
        bottomBar = {
            AirportsNavBar(
                onBackClicked = onBackClicked,
                onItemClicked = { onItemClicked(it) }
            )
        },
        backgroundColor = AppTheme.colors.background
    ) {
        // Receives the same list state and alpha that the effects above control, so scrolling and
        // fading apply to its list.
        AirportMenuScreenContent(
            state = state,
            viewModel = viewModel,
            onSearchScreenClicked = onOrderClicked,
            onActiveOrderClicked = onActiveOrderClicked,
            lazyListState = lazyListState,
            menuItemsAlpha = menuItemsAlpha,
            onDishClicked = onDishSelected,
            showSignUpScreen = onDishAction,
            onDeliveryInfoClicked = onLocationClicked,
            onChatClicked = onCheckoutClicked,
            onCartClicked = onCartClicked
        )(it)
    }
}
