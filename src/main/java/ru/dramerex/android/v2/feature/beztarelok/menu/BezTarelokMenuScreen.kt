/*
 * Builds the BezTarelok menu screen in Compose. The top-level screen reads state from the view
 * model, refreshes it on each resume, switches status-bar content colour when the sticky header
 * reaches the top, and animates a header height that depends on whether the menu is loading.
 * SheetContent draws the scrollable list: a header item, a sticky menu header and a loading item,
 * followed by the menu entries. It reports the visible category and the sticky-header position
 * back to the view model, and scrolls to a requested category. Because three items sit ahead of
 * the menu entries, every list index and menu index differ by 3.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import android.graphics.BitmapFactory
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import dev.chrisbanes.haze.HazeState
import kotlinx.coroutines.flow.map
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.image.ImageAverageColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.utils.ScreenUtils
import ru.dramerex.android.v2.core.ui.widgets.ChatIconButton
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokActivity
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokScreenMode
import ru.dramerex.android.v2.feature.beztarelok.widgets.BezTarelokNavBar
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.filters.DishFiltersBottomSheet

/**
 * Screen composable: shows the dish filters sheet and a scaffold with the nav bar on top and
 * BezTarelokMenuScreenBody as its body. Every user action is forwarded either to the view model or to
 * the caller's callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BezTarelokMenuScreen(
    viewModel: BezTarelokMenuScreenViewModel,
    screenMode: BezTarelokScreenMode,
    onExpandBottomSheet: () -> Unit = {},
    onDishClicked: (Pair<Dish, String>) -> Unit = { _ -> },
    onSheetAction: (action: () -> Unit) -> Unit = {},
    onChatClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onItemClicked: (BezTarelokScreenMode) -> Unit = {},
    onActiveOrderClicked: (ActiveOrderItemModel) -> Unit = {},
    onOrderClicked: () -> Unit = {},
) {
    val state = viewModel.state
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The snackbar host state is wrapped in remembered state, so the same instance survives
    // recomposition and is passed down to the content.
    val scaffoldState = remember { mutableStateOf(SnackbarHostState()) }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val context = LocalContext.current
    val hazeState = remember { HazeState() }

    val statusBarHeight =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // Starts as the full screen height minus the status bar. It is a var because the branch below
    // replaces it according to the loading state.
    var headerHeight = ScreenUtils.getFullScreenHeightDp() - statusBarHeight

    // Keyed on the lifecycle owner. The observer calls updateState on every ON_RESUME and is
    // removed on dispose, so a replaced owner or leaving composition leaves no observer behind.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.updateState()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Re-runs whenever the sticky-header flag flips. runCatching absorbs the cast failure when the
    // context is not a BezTarelokActivity, and in that case the status bar is left unchanged.
    LaunchedEffect(state.isStickyHeaderAtTop) {
        runCatching {
            val activity = context as BezTarelokActivity
            if (state.isStickyHeaderAtTop) {
                activity.setBlackStatusBarContent()
            } else {
                activity.setWhiteStatusBarContent()
            }
        }
    }

    // Runs once when the screen enters composition. If decodeResource returns null, the let block
    // is skipped and no average colour is sent.
    LaunchedEffect(Unit) {
        val drawable = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.img_bez_tarelok_screen_header
        )

        drawable?.let {
            viewModel.onImageAverageColorChanged(
                colorInt = ImageAverageColor.calculateAverageColor(image = drawable)
            )
        }
    }

    // While loading, the header keeps the full-screen default until the state reports a non-zero
    // screen height. Once loaded, with screenHeight 800, headerImageHeight 300,
    // sheetContentHeaderHeight 60 and a 24 status bar, the height is 800 - 300 + 60 + 24 + 40 =
    // 624dp.
    if (state.isMenuLoading) {
        if (state.screenHeight != 0.dp) {
            headerHeight = state.screenHeight
        }
    } else {
        headerHeight =
            state.screenHeight -
                    state.headerImageHeight +
                    state.sheetContentHeaderHeight +
                    statusBarHeight +
                    40.dp
    }

    // The 500 ms tween makes the change between the loading and loaded heights slide rather than
    // jump. The body receives this animated value, not headerHeight.
    val animatedHeaderHeight = animateDpAsState(
        targetValue = headerHeight, animationSpec = tween(500)
    )

    val showDishFiltersBottomSheet = state.showDishFiltersBottomSheet
    val availableFilters = state.availableFilters
    val selectedFilterTags = state.selectedFilterTags
    // The filters sheet is always opened in BezTarelok mode on this screen.
    val dramerexMode = DramerexMode.BezTarelok

    // Whether the filters sheet shows is driven entirely by state. Dismiss, reset and tag
    // selection go straight to the view model, which updates the flags read above.
    DishFiltersBottomSheet(
        isVisible = showDishFiltersBottomSheet,
        availableFilters = availableFilters,
        selectedFilterTags = selectedFilterTags,
        mode = dramerexMode,
        onDismissRequest = viewModel::onDishFiltersDismissed,
        onResetClicked = viewModel::onResetDishTagsClicked,
        onTagClicked = viewModel::onTagSelected
    )

    // A mode picked in the nav bar is only passed to onItemClicked. This screen does not switch
    // the mode itself.
    Scaffold(
        topBar = {
            BezTarelokNavBar(
                selectedMode = screenMode,
                onBackClicked = onBackClicked,
                onItemClicked = { newMode ->
                    onItemClicked(newMode)
                }
            )
        },
    ) { paddingValues ->
        BezTarelokMenuScreenBody(
            density = density,
            viewModel = viewModel,
            state = state,
            scaffoldState = bottomSheetScaffoldState,
            snackbarHostState = scaffoldState,
            animatedPeekHeight = animatedHeaderHeight,
            hazeState = hazeState,
            coroutineScope = coroutineScope,
            onDishClicked = onDishClicked,
            showSignUpScreen = onSheetAction,
            onSearchClicked = onOrderClicked,
            onChatClicked = onChatClicked,
            onActiveOrderClicked = onActiveOrderClicked,
            onCartClicked = onExpandBottomSheet,
        )(paddingValues)
    }
}

/**
 * Full-width box with a vertical gradient from transparent at the top to black at the bottom. The
 * caller supplies its height and offset.
 */
@Composable
private fun SheetContentHeaderBackground(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color.Black
                    )
                )
            )
    )
}

/**
 * List body of the sheet. It shares one LazyListState between the category tracking, the
 * programmatic scroll and the sticky-header check, and one Animatable that all menu items read for
 * their appearance progress.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SheetContent(
    viewModel: BezTarelokMenuScreenViewModel,
    hazeState: HazeState,
    onDishClicked: (Pair<Dish, String>) -> Unit = { _ -> },
    onSheetAction: (action: () -> Unit) -> Unit = {},
    expandBottomSheet: () -> Unit = {},
    onChatClicked: () -> Unit = {},
    onActiveOrderClicked: (ActiveOrderItemModel) -> Unit = {},
    onOrderClicked: () -> Unit = {},
) {
    val state = viewModel.state
    val lazyListState = rememberLazyListState()
    val configuration = LocalConfiguration.current
    // Used as the list's minimum height, so the list fills the screen even when the menu is short.
    val maxHeightDp = configuration.screenHeightDp.dp
    // Starts at 0 and is only ever animated up to 1, once the menu has loaded.
    val progressAnimatable = remember { Animatable(0f) }
    val density = LocalDensity.current
    val context = LocalContext.current

    // Restarted whenever menuState changes, so the flow always searches the current list. Each
    // layout change is mapped to the last category title at or before the first visible menu
    // entry. For example, first visible index 7 gives firstMenuIndex 4, so the search looks for
    // the last title among menuState[0..4]. A null result is dropped, so the view model keeps its
    // previous category.
    LaunchedEffect(state.menuState) {
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .map { visibleItems ->
                // Menu items follow the three leading list items
                val firstMenuIndex = (visibleItems.firstOrNull { it.index != 1 }?.index ?: 0) - 3
                state.menuState
                    .take((firstMenuIndex + 1).coerceAtLeast(0))
                    .lastOrNull { it is MenuItem.CategoryTitleItem } as? MenuItem.CategoryTitleItem
            }
            .collect { categoryItem ->
                if (categoryItem != null) {
                    viewModel.updateVisibleCategory(categoryItem.name, false)
                }
            }
    }

    // Runs when activeCategory changes, but only scrolls if the state asks for it. The title is
    // matched by name, and an index of -1 (no such title) does nothing.
    LaunchedEffect(state.activeCategory) {
        if (state.needToScrollToActiveCategory) {

            val menuIndex = state.menuState.indexOfFirst {
                if (it is MenuItem.CategoryTitleItem) {
                    it.name == state.activeCategory
                } else {
                    false
                }
            }

            if (menuIndex != -1) {

                // The sheet is expanded before scrolling. The negative offset leaves the title
                // stickyHeaderHeight below the list top, so the sticky header does not cover it.
                expandBottomSheet()

                // Skip the three leading items that precede the menu entries
                lazyListState
                    .scrollToItem(
                        index = menuIndex + 3,
                        scrollOffset = -state.stickyHeaderHeight
                    )
            }
        }
    }

    // Keyed on both loading flags, but only the menu flag decides. When the menu finishes loading,
    // the progress runs from its current value to 1 over one second.
    LaunchedEffect(
        state.isMenuLoading,
        state.isScreenStateLoading
    ) {
        if (!state.isMenuLoading) {
            progressAnimatable.animateTo(1f, animationSpec = tween(1000))
        }
    }

    // derivedStateOf limits recomposition to changes of the boolean itself. The flag is true only
    // when item 1, the sticky header, is the first visible item with zero offset, meaning the
    // header item has scrolled fully out.
    val isSheetHeaderAtTop by remember {
        derivedStateOf {
            val firstVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()
            firstVisibleItem?.index == 1 && firstVisibleItem.offset == 0
        }
    }

    // Feeds isStickyHeaderAtTop in the state, which the screen uses to pick the status-bar content
    // colour.
    LaunchedEffect(isSheetHeaderAtTop) {
        viewModel.updateIsStickyHeaderOnTopValue(isSheetHeaderAtTop)
    }

    Box(modifier = Modifier.fillMaxSize()) {

        // Placed below the status-bar inset. Its height uses the same extra 40dp that the screen
        // adds to its loaded header height.
        SheetContentHeaderBackground(
            modifier =
            Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .height(state.sheetContentHeaderHeight + 40.dp)
        )

        // Solid theme background from 200dp down. It sits behind the list, so the lower part of
        // the sheet is not transparent.
        Box(
            modifier = Modifier
                .padding(top = 200.dp)
                .align(Alignment.BottomCenter)
                .fillMaxSize()
                .background(AppTheme.colors.background)
        )

        Column {

            // User scrolling is disabled while the menu loads. The 120dp bottom padding lets the
            // last entries scroll clear of anything overlaid at the bottom.
            LazyColumn(
                modifier = Modifier
                    .heightIn(min = maxHeightDp),
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 120.dp),
                userScrollEnabled = !state.isMenuLoading
            ) {
                // List index 0.
                item {
                    SheetContentItem(
                        density = density,
                        viewModel = viewModel,
                        state = state,
                        onChatClicked = onChatClicked,
                        hazeState = hazeState,
                        onActiveOrderClicked = onActiveOrderClicked
                    )(this)
                }

                // List index 1: the index checked by isSheetHeaderAtTop.
                stickyHeader { index ->
                    BezTarelokStickyHeaderContent(
                        viewModel = viewModel,
                        isStickyHeaderAtTop = rememberUpdatedState(isSheetHeaderAtTop),
                        state = state,
                        showSignUpScreen = onSheetAction,
                        onChatClicked = onChatClicked,
                        onSearchClicked = onOrderClicked
                    )(this, index)
                }

                // List index 2. Menu entries therefore start at index 3, which is why the flow
                // subtracts 3 and the scroll adds 3.
                item {
                    BezTarelokMenuLoadingItem(state = state)(this)
                }

                // Keys must be unique within the list, or LazyColumn throws. Titles use their id,
                // and dish pairs combine the category id with both dish pks. A missing second dish
                // contributes "null" to the key.
                items(
                    items = state.menuState,
                    key = { menuItem ->
                        when (menuItem) {
                            is MenuItem.CategoryTitleItem -> menuItem.id
                            is MenuItem.DishPairItem ->
                                "${menuItem.categoryId}_${menuItem.firstItem.dish.pk}_${menuItem.secondItem?.dish?.pk}"
                        }
                    }
                ) { menuItem ->
                    SheetContentItemContent(
                        items = state.menuState,
                        menuItemsAlpha = progressAnimatable,
                        viewModel = viewModel,
                        onDishClicked = onDishClicked,
                        showSignUpScreen = onSheetAction
                    )(this, state.menuState.indexOf(menuItem))
                }
            }
        }
    }
}

/**
 * Header row for the sheet, with padding on every side: the logo on the left and, only when
 * requested, a white chat button on the right.
 */
@Composable
internal fun SheetContentHeader(
    modifier: Modifier = Modifier,
    needsChatIconButton: Boolean,
    onChatClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 12.dp,
                top = 10.dp,
                end = 12.dp,
                bottom = 10.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            imageVector = ImageVector.vectorResource(R.drawable.logo_bez_tarelok),
            contentDescription = null,
            modifier = Modifier.height(40.dp)
        )

        // Takes all remaining width, pushing the chat button to the far end of the row.
        Spacer(modifier = Modifier.weight(1f))

        if (needsChatIconButton) {
            ChatIconButton(
                tint = Color.White,
                onClick = onChatClicked
            )
        }
    }
}
