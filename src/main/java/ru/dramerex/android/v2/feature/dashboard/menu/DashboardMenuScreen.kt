/*
 * Renders the dashboard menu: a restaurant photo fills the back layer of a BottomSheetScaffold,
 * and a transparent sheet on top holds the scrolling menu. Cart, delivery price, active order and
 * error overlays are drawn above both. All data comes from DashboardMenuViewModel.state. The
 * composables only report measurements (screen, photo and header heights), lifecycle resumes,
 * scroll position and clicks back to the view model, which folds them into new state. Those
 * measurements feed the sheet's peek height and the list's spacer heights, so the layout settles
 * over a few recompositions; SheetContent owns the list and its scroll effects, and MenuPairItem
 * draws one row of two dish cards.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.utils.ScreenUtils
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.CfmDeliveryPrice
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuCartButton
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DeliveryNotAvailable
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CompactActiveOrderItem
import ru.dramerex.android.v2.feature.filters.DishFiltersBottomSheet
import ru.dramerex.android.feature.dashboard.fragment.menu.model.DashboardMenuModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardMenuScreen(
    viewModel: DashboardMenuViewModel,
    activity: FragmentActivity,
    model: DashboardMenuModel,
    callbacks: DashboardMenuCallbacks,
) {
    val state = viewModel.state
    val owner = LocalLifecycleOwner.current
    val snackbarHostState = remember {
        mutableStateOf(SnackbarHostState())
    }
    val scope = rememberCoroutineScope()
    // Holds whether the sheet is expanded or partially expanded; SheetContent expands it through
    // the expandBottomSheet callback.
    val bottomSheetState = rememberBottomSheetScaffoldState()
    val density = LocalDensity.current
    // Shared between the photo, which is marked as the haze source, and SheetContent, so both work
    // with the same blur state.
    val hazeState = remember { HazeState() }

    // Starting peek height is the full screen minus the status bar, so before any measurement the
    // sheet covers everything below the status bar. It is a var because the branches below replace
    // it.
    var screenHeight = ScreenUtils.getFullScreenHeightDp() -
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // Runs once when the screen enters composition and copies the navigation model's pending dish
    // SKU and dish-for-delivery-type into the view model; SheetContent acts on them after the menu
    // has loaded.
    LaunchedEffect(Unit) {
        model.dishSkuForScroll?.run {
            viewModel.updateDishSkuForScroll(this)
        }
        model.dishForSelectDeliveryType?.run {
            viewModel.dishForSelectDeliveryType(this)
        }
    }

    // Calls onResume and the deep-link restaurant check on every ON_RESUME of the hosting
    // lifecycle. Keyed on owner, so a new owner removes the old observer through onDispose and
    // registers a fresh one, and no observer outlives the composition.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.onResume()
                    viewModel.checkDeepLinkSelectedRestaurant(activity)
                }
                else -> { }
            }
        }

        owner.lifecycle.addObserver(observer)

        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }

    val isStickyHeaderAtTop = state.isStickyHeaderAtTop

    // Switches the status bar icon colour whenever the pinned state changes: dark icons once the
    // header is pinned over the plain background, light icons while the photo is behind the status
    // bar. runCatching absorbs the ClassCastException when the host activity is not a
    // DashboardActivity, leaving the status bar as it was.
    LaunchedEffect(isStickyHeaderAtTop) {
        runCatching {
            (activity as DashboardActivity).apply {
                if (state.isStickyHeaderAtTop) {
                    setBlackStatusBarContent()
                } else {
                    setWhiteStatusBarContent()
                }
            }
        }
    }

    // While the first state loads, the sheet stays full height, using the measured screen height
    // once it is non-zero. After that the peek height shows the sheet from just below the photo: a
    // measured 800dp screen, 300dp photo, 60dp sheet header and 24dp status bar give 800 - 300 +
    // 60 + 24 + 40 = 624dp. The 40dp matches the extra height of SheetContentHeaderBackground.
    if (state.isFirstStateLoading) {
        if (state.screenHeight != 0.dp) {
            screenHeight = state.screenHeight
        }
    } else {
        screenHeight =
            state.screenHeight - state.restaurantImageHeight + state.sheetContentHeaderHeight +
                WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 40.dp
    }

    // Animates every change of peek height over 500ms, so the drop from full height to the
    // post-loading value slides instead of jumping.
    val animatedHeight by animateDpAsState(
        targetValue = screenHeight,
        animationSpec = tween(500),
    )

    // Shown or hidden purely by state.showDishFiltersBottomSheet; tag selection, reset and
    // dismissal are forwarded to the view model.
    DishFiltersBottomSheet(
        isVisible = state.showDishFiltersBottomSheet,
        availableFilters = state.availableFilters,
        selectedFilterTags = state.selectedFilterTags,
        onDismissRequest = { viewModel.onDishFiltersDismissed() },
        onResetClicked = { viewModel.onResetDishTagsClicked() },
        onTagClicked = { tag -> viewModel.onTagSelected(tag) }
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned {
                // Reports the root box height, converted from pixels to dp with the current
                // density, to the view model; that value comes back as state.screenHeight and is
                // used in the peek height above.
                val height = it.size.height
                viewModel.updateScreenHeight(density.run { height.toDp() })
            }
    ) {
        // The sheet's own shape, colours, elevation and drag handle are cleared so only what
        // SheetContent draws is visible. Swiping the sheet is turned off while the menu is loading
        // and once the sticky header is pinned at the top.
        BottomSheetScaffold(
            sheetContent = {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The sheet body is the transparent menu list; expandBottomSheet lets its
                    // scroll effects open the sheet before jumping to a category or dish.
                    SheetContent(
                        model = viewModel,
                        activity = activity,
                        hazeState = hazeState,
                        callbacks = callbacks,
                        expandBottomSheet = {
                            scope.launch {
                                // Expands only from the partially expanded position, so calling it
                                // on an already expanded sheet does nothing. It runs in the
                                // remembered scope because expand() suspends.
                                if (bottomSheetState.bottomSheetState.currentValue == SheetValue.PartiallyExpanded) {
                                    bottomSheetState.bottomSheetState.expand()
                                }
                            }
                        },
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
            scaffoldState = bottomSheetState,
            sheetPeekHeight = animatedHeight,
            sheetShape = RoundedCornerShape(
                bottomStart = 0.dp,
                bottomEnd = 0.dp,
            ),
            sheetContainerColor = Color.Transparent,
            sheetTonalElevation = 0.dp,
            sheetShadowElevation = 0.dp,
            sheetDragHandle = { },
            sheetSwipeEnabled = !state.isMenuLoading && !state.isStickyHeaderAtTop,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
        ) {
            // Back layer of the scaffold: the restaurant photo with a dark overlay, seen through
            // the transparent upper part of the sheet.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
            ) {
                val context = LocalContext.current
                // Hardware bitmaps are disabled because their pixels cannot be read from software.
                // The success listener passes the loaded drawable to the view model, which derives
                // the imageAverageColor used by the active order card below. A failed load shows
                // the placeholder and does not reach this listener.
                val request = ImageRequest.Builder(context)
                    .data(state.selectedRestaurantPhotoUrl)
                    .allowHardware(false)
                    .listener(AverageColorListener(viewModel))
                    .build()

                // The fixed 1.33 aspect ratio makes a 360dp wide screen give a photo about 270.7dp
                // tall. That measured height goes to the view model as restaurantImageHeight,
                // which offsets the sheet's background box and is subtracted in the peek height.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.33f)
                        .align(Alignment.TopCenter)
                        .haze(hazeState, HazeStyle(Color(0x10808080), 500.dp, -50.0f, null))
                        .onGloballyPositioned {
                            val height = it.size.height
                            viewModel.updateRestaurantImageHeight(density.run { height.toDp() })
                        },
                    placeholder = painterResource(R.drawable.placeholder_restaurant),
                    error = painterResource(R.drawable.placeholder_restaurant),
                    contentScale = ContentScale.Crop,
                )

                // Darkening overlay above the restaurant photo
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.16f))
                )
            }
        }

        // Shows the first active order just below the pinned header, only while the header is at
        // the top, at least one order exists and the header height has been measured.
        // stickyHeaderHeight is in pixels, hence the conversion to dp plus a 4dp gap. The card
        // fades and slides in from half its height above over one second, but disappears at once.
        AnimatedVisibility(
            visible = state.isStickyHeaderAtTop && state.activeOrders.isNotEmpty() && state.stickyHeaderHeight > 0,
            enter = fadeIn(tween(1000)) + slideInVertically(
                animationSpec = tween(1000),
                initialOffsetY = { fullHeight ->
                    -(fullHeight / 2)
                }
            ),
            exit = fadeOut(tween(0)),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 4.dp + density.run { state.stickyHeaderHeight.toDp() })
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // With an empty order list the box is left without content; only the first order
                // is ever shown.
                val first = state.activeOrders.firstOrNull() ?: return@Box
                CompactActiveOrderItem(
                    item = first,
                    state = null,
                    imageAverageColor = state.imageAverageColor,
                    onClick = { callbacks.onActiveOrderClicked(first) },
                )
            }
        }

        // Bottom overlay stack: the cart button above the delivery price, both anchored to the
        // bottom of the screen over the sheet.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The cart button needs showCartButton, a loaded menu and no delivery restriction, so
            // it is hidden while DeliveryNotAvailable is shown. A null cartButtonState leaves the
            // animated slot empty.
            AnimatedVisibility(
                visible = state.showCartButton && !state.isMenuLoading && state.deliveryNotAvailableReason == null,
                enter = fadeIn() + slideInVertically(
                    initialOffsetY = { fullHeight -> fullHeight / 2 }
                ),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { fullHeight -> fullHeight / 2 }),
            ) {
                DashboardMenuCartButton(
                    model = state.cartButtonState ?: return@AnimatedVisibility,
                    modifier = Modifier.padding(
                        end = 5.dp,
                        bottom = 10.dp
                    ),
                    onClick = {
                        viewModel.showCartScreen(activity)
                    },
                )
            }

            // Shown whenever a delivery price model exists and the menu is not loading; a null
            // model renders nothing inside the transition.
            AnimatedVisibility(
                visible = state.deliveryPriceModel != null && !state.isMenuLoading,
                enter = slideInVertically { it / 2 },
                exit = slideOutVertically { it / 2 },
            ) {
                CfmDeliveryPrice(
                    modifier = Modifier,
                    model = state.deliveryPriceModel ?: return@AnimatedVisibility,
                )
            }
        }

        SnackbarHost(
            hostState = snackbarHostState.value,
        )

        // The full-screen progress overlay appears only for later screen reloads: not during the
        // first load, and not while the menu itself is loading.
        if (state.isScreenStateLoading && !state.isMenuLoading && !state.isFirstStateLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }

        // Drawn after the bottom stack, over the same bottom area; the cart button is hidden under
        // the same condition.
        if (state.deliveryNotAvailableReason != null) {
            DeliveryNotAvailable(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = state.deliveryNotAvailableReason,
            )
        }

        // Any error in state opens the error content until hideErrorDialog clears it.
        state.error?.apply {
            CfmWidgetErrorContent(
                this,
                onConfirm = { viewModel.hideErrorDialog() },
                onDismiss = { viewModel.hideErrorDialog() },
            )
        }
    }
}

/**
 * List indices are fixed: 0 is a 50dp spacer, 1 the sticky header, 2 a spacer sized to the header,
 * and menu item i sits at index i + 3. Scroll requests arrive as state fields (active category,
 * dish SKU, deep-link category, forceScrollToTop), and each effect answers or clears them through
 * the view model.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun SheetContent(
    model: DashboardMenuViewModel,
    activity: FragmentActivity,
    hazeState: HazeState,
    callbacks: DashboardMenuCallbacks,
    expandBottomSheet: () -> Unit = { },
) {
    val state = model.state
    val lazyListState = rememberLazyListState()
    // Fade-in progress shared by every MenuItemContent. It starts at 0 and is animated to 1 after
    // the menu has loaded.
    val animatable = remember { Animatable(0f) }
    val density = LocalDensity.current

    // Maps the visible rows to the first visible category title, undoing the three header items,
    // and reports it as the visible category; nothing is reported when no title is on screen. For example, with
    // row 5 at the top, menuState[2] is checked first. Restarted when menuState changes so the
    // lookup reads the new list.
    LaunchedEffect(state.menuState) {
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .map { visibleItems ->
                // Menu items start after the three header items of the list
                visibleItems.firstNotNullOfOrNull { info ->
                    state.menuState.getOrNull(info.index - 3) as? MenuItem.CategoryTitleItem
                }
            }
            .collect(CategoryTitleCollector(model))
    }

    val activeCategory = state.activeCategory

    // Scrolls only when the view model has set needToScrollToActiveCategory; otherwise a change of
    // active category, such as one reported by the observer above, leaves the list where it is. A
    // name not found in menuState also does nothing.
    LaunchedEffect(activeCategory) {
        if (!state.needToScrollToActiveCategory) {
            return@LaunchedEffect
        }

        val index = state.menuState.indexOfFirst {
            (it is MenuItem.CategoryTitleItem) && it.name == state.activeCategory
        }

        if (index == -1) {
            return@LaunchedEffect
        }

        // Opens the sheet first, then places the category title at index + 3. The negative offset
        // of the sticky header height, in pixels, makes the title land just below the pinned
        // header instead of under it.
        expandBottomSheet.invoke()

        lazyListState.scrollToItem(
            index = index + 3,
            scrollOffset = -state.stickyHeaderHeight,
        )
    }

    // Does nothing while the menu is loading. Otherwise it runs once the menu finishes loading,
    // and again whenever the screen loading flag changes, in a fixed order: jump to a pending dish
    // and clear it so it is used once, open the delivery type dialog for a pending dish, let the
    // view model check for a category to scroll to, then fade the menu items in over one second.
    LaunchedEffect(state.isMenuLoading, state.isScreenStateLoading) {
        if (state.isMenuLoading) {
            return@LaunchedEffect
        }

        // The result is used directly as a list index, with no header offset added; null means
        // there is no jump.
        val indexForScroll = model.checkDishSkuForScroll()

        if (indexForScroll != null) {
            lazyListState.scrollToItem(
                index = indexForScroll,
                scrollOffset = 0,
            )
            model.updateDishSkuForScroll(null)
        }

        if (state.dishForSelectDeliveryType != null) {
            model.showDeliveryTypeDialogForSelectedDish()
        }

        model.checkCategoryMenuToScroll()

        animatable.animateTo(
            targetValue = 1f,
            animationSpec = tween(1000),
        )
    }

    val deeplinkDishCategoryIndex = state.deeplinkDishCategoryIndex

    // Handles a category index from a deep link: opens the sheet, scrolls the category below the
    // sticky header, then clears the index so the same value can trigger the effect again later.
    LaunchedEffect(deeplinkDishCategoryIndex) {
        deeplinkDishCategoryIndex ?: return@LaunchedEffect
        expandBottomSheet.invoke()
        lazyListState.scrollToItem(
            // Skip the header items above the menu
            index = deeplinkDishCategoryIndex + 3,
            scrollOffset = -state.stickyHeaderHeight,
        )
        model.updateDeeplinkDishCategoryIndex(null)
    }

    // forceScrollToTop is a one-shot request: jump to the first row, then reset the flag through
    // the view model.
    LaunchedEffect(state.forceScrollToTop) {
        if (state.forceScrollToTop) {
            lazyListState.scrollToItem(index = 0, scrollOffset = 0)
            model.resetScrollToTop()
        }
    }

    // The sticky header is at the top when it is the first visible item without offset
    val isHeaderAtTop by remember {
        // Index 1 is the sticky header, so the header counts as pinned only when it is the first
        // visible row with zero offset. derivedStateOf recomputes on scroll but only notifies
        // readers when the Boolean flips.
        derivedStateOf {
            val firstVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()
            firstVisibleItem != null && firstVisibleItem.index == 1 && firstVisibleItem.offset == 0
        }
    }

    // Pushes each flip to the view model. It becomes state.isStickyHeaderAtTop, which is read by
    // the status bar effect, sheet swiping, the spacer height and the active order overlay.
    LaunchedEffect(isHeaderAtTop) {
        model.updateIsStickyHeaderOnTopValue(isHeaderAtTop)
    }


    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Gradient from transparent to black behind the sheet header. It starts below the status
        // bar and is 40dp taller than the header, the same 40dp that is added to the peek height.
        SheetContentHeaderBackground(
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .height(state.sheetContentHeaderHeight + 40.dp),
        )

        // Plain background filling the sheet below the photo height, so the list rows sit on the
        // theme colour while the photo shows through above.
        Box(
            modifier = Modifier
                .padding(top = state.restaurantImageHeight)
                .align(Alignment.BottomCenter)
                .fillMaxSize()
                .background(AppTheme.colors.background)
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // User scrolling is blocked while the menu is loading. The 120dp bottom padding lets
            // the last rows scroll clear of the bottom overlays.
            LazyColumn(
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 120.dp),
                userScrollEnabled = !state.isMenuLoading,
            ) {
                item {
                    Spacer(modifier = Modifier.height(50.dp))
                }

                stickyHeader {
                    DashboardMenuStickyHeader(
                        viewModel = model,
                        state = state,
                        activity = activity,
                        callbacks = callbacks,
                        isStickyHeaderAtTop = rememberUpdatedState(isHeaderAtTop),
                    )
                }

                // Spacer before the menu: 6dp plus the pinned header height, converted from
                // pixels, when the header is at the top; otherwise 6dp plus the sheet header
                // height, already in dp.
                item {
                    Spacer(
                        modifier = Modifier
                            .height(
                                height = 6.dp + if (state.isStickyHeaderAtTop) {
                                    density.run { state.stickyHeaderHeight.toDp() }
                                } else {
                                    state.sheetContentHeaderHeight
                                },
                            )
                            .fillMaxWidth()
                    )
                }

                // Keys stay stable across updates: a category uses its id, and a dish pair joins
                // the category id and both dish pks, with a missing second dish written as null in
                // the string.
                items(
                    items = state.menuState,
                    key = { menuItem ->
                        when (menuItem) {
                            is MenuItem.CategoryTitleItem -> menuItem.id
                            is MenuItem.DishPairItem ->
                                "${menuItem.categoryId}_${menuItem.firstItem.dish.pk}_${menuItem.secondItem?.dish?.pk}"
                        }
                    },
                ) { item ->
                    MenuItemContent(
                        item = item,
                        model = model,
                        animatable = animatable,
                        modifier = Modifier,
                        activity = activity,
                    )
                }
            }
        }
    }
}

/**
 * Lays out two dish cards side by side with equal weight, or one card and emptyContent when the
 * pair has no second dish. The row measures its own height inside its padding and feeds it back as
 * the cards' minimum height, so the shorter card stretches to the taller one after the first
 * layout pass; on the first pass that height is 0dp.
 */
@Composable
fun MenuPairItem(
    modifier: Modifier = Modifier,
    item: MenuItem.DishPairItem,
    horizontalPadding: Dp = 5.dp,
    showRestaurantOrders: Boolean = true,
    isAnyShopToDeliveryAvailable: Boolean = true,
    callbacks: MediaMenuItemCallbacks,
    emptyContent: @Composable () -> Unit = { },
) {
    val density = LocalDensity.current
    // null when nothing is zoomed, true for the first card, false for the second. It lifts the
    // zoomed card above its neighbour and the whole row above other rows.
    val zoomInSide = remember { mutableStateOf<Boolean?>(null) }
    val height = remember { mutableStateOf(0.dp) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .padding(bottom = 5.dp)
            .onGloballyPositioned {
                height.value = density.run { it.size.height.toDp() }
            }
            .zIndex(if (zoomInSide.value != null) 1f else 0f),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // All callbacks are forwarded unchanged except onDishZoomedIn. A zoom-out reports null,
        // which clears zoomInSide and is not forwarded, so only a zoom-in reaches
        // callbacks.onDishZoomedIn; the second card below follows the same rule.
        MediaMenuItem(
            modifier = Modifier
                .weight(1f)
                .heightIn(min = height.value)
                .zIndex(if (zoomInSide.value == true) 1f else 0f),
            item = item.firstItem,
            showRestaurantOrders = showRestaurantOrders,
            isAnyShopToDeliveryAvailable = isAnyShopToDeliveryAvailable,
            callbacks = MediaMenuItemCallbacks(
                onItemClicked = { dish -> callbacks.onItemClicked(dish) },
                onCartClicked = { dish -> callbacks.onCartClicked(dish) },
                onPlusClicked = { dish -> callbacks.onPlusClicked(dish) },
                onMinusClicked = { dish -> callbacks.onMinusClicked(dish) },
                onDishZoomedIn = { dish ->
                    zoomInSide.value = if (dish == null) null else true
                    dish?.run { callbacks.onDishZoomedIn(this) }
                },
                onComplimentClicked = { dish -> callbacks.onComplimentClicked(dish) },
                onReplaceClicked = { dish -> callbacks.onReplaceClicked(dish) },
            ),
        )

        val secondItem = item.secondItem
        if (secondItem == null) {
            // Placeholder slot with the exact row height and rounded clipping, never raised above
            // the other card.
            Box(
                modifier = Modifier
                    .zIndex(0f)
                    .weight(1f)
                    .height(height.value)
                    .clip(RoundedCornerShape(20.dp)),
            ) {
                emptyContent.invoke()
            }
        } else {
            MediaMenuItem(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = height.value)
                    .zIndex(if (zoomInSide.value == false) 1f else 0f),
                item = secondItem,
                showRestaurantOrders = showRestaurantOrders,
                isAnyShopToDeliveryAvailable = isAnyShopToDeliveryAvailable,
                callbacks = MediaMenuItemCallbacks(
                    onItemClicked = { dish -> callbacks.onItemClicked(dish) },
                    onCartClicked = { dish -> callbacks.onCartClicked(dish) },
                    onPlusClicked = { dish -> callbacks.onPlusClicked(dish) },
                    onMinusClicked = { dish -> callbacks.onMinusClicked(dish) },
                    onDishZoomedIn = { dish ->
                        zoomInSide.value = if (dish == null) null else false
                        dish?.run { callbacks.onDishZoomedIn(this) }
                    },
                    onComplimentClicked = { dish -> callbacks.onComplimentClicked(dish) },
                    onReplaceClicked = { dish -> callbacks.onReplaceClicked(dish) },
                ),
            )
        }
    }
}

/**
 * Vertical gradient used behind the sheet header; its height comes from the caller's modifier.
 */
@Composable
private fun SheetContentHeaderBackground(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Black,
                    )
                )
            ),
    )
}
