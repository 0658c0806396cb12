/*
 * The menu of one special menu: the filters sheet, the order terms sheet and a scaffold with the
 * special menu nav bar whose body is SpecialMenuBottomSheetContent. The state is refreshed on each
 * resume, the status-bar content colour follows the sticky header, and the sheet's peek height
 * follows the loading state and the measured heights.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import dev.chrisbanes.haze.HazeState
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.utils.ScreenUtils
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.filters.DishFiltersBottomSheet
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuScreenMode
import ru.dramerex.android.v2.feature.specialmenu.widgets.OrderTermsBottomSheet
import ru.dramerex.android.v2.feature.specialmenu.widgets.SpecialMenuNavBar

/**
 * The parameters carry SpecialMenuScreen's names: onBackClick leaves the menu for the category
 * list, onCategoryClicked opens the cart of a special menu id, onMenuAction runs an action after
 * sign-up, onSearchChanged opens a link, onOrderClick opens the chat, and onBackPressed,
 * onProfileClick and onCartClick are the nav bar's back, menu and profile items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecialMenuMenuScreen(
    model: SpecialMenuMenuScreenViewModel,
    screenMode: SpecialMenuScreenMode,
    onBackClick: () -> Unit = {},
    onCategoryClicked: (Int) -> Unit = {},
    onDishClicked: (Dish, Int, String?) -> Unit = { _, _, _ -> },
    onMenuAction: (() -> Unit) -> Unit = {},
    onSearchChanged: (String) -> Unit = {},
    onOrderClick: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    onProfileClick: () -> Unit = {},
    onCartClick: () -> Unit = {},
    onActiveOrderClick: (ActiveOrderItemModel) -> Unit = {},
) {
    val state = model.state
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
    val snackbarHostState = remember { mutableStateOf(SnackbarHostState()) }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val hazeState = remember { HazeState() }
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // The observer refreshes the state on every ON_RESUME and is removed when the owner changes or
    // the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.updateState()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // Dark status-bar content while the sticky header is pinned, light over the category image.
    LaunchedEffect(state.isStickyHeaderAtTop) {
        (context as? SpecialMenuActivity)?.let { activity ->
            if (state.isStickyHeaderAtTop) {
                activity.setBlackStatusBarContent()
            } else {
                activity.setWhiteStatusBarContent()
            }
        }
    }

    // While loading, the sheet covers the screen; once loaded it starts below the category image,
    // with the sheet header and 40dp of the image's fade above it.
    var peekHeight = ScreenUtils.getFullScreenHeightDp() - statusBarHeight
    if (state.isMenuLoading) {
        if (state.screenHeight != 0.dp) {
            peekHeight = state.screenHeight
        }
    } else {
        peekHeight = state.screenHeight - state.headerImageHeight + state.sheetContentHeaderHeight + statusBarHeight + 40.dp
    }
    val animatedPeekHeight = animateDpAsState(targetValue = peekHeight, animationSpec = tween(500))

    DishFiltersBottomSheet(
        isVisible = state.showDishFiltersBottomSheet,
        availableFilters = state.availableFilters,
        selectedFilterTags = state.selectedFilterTags,
        onDismissRequest = model::onDishFiltersDismissed,
        onResetClicked = model::onResetDishTagsClicked,
        onTagClicked = model::onTagSelected,
    )

    OrderTermsBottomSheet(
        visible = state.showOrderTermsBottomSheet,
        title = state.orderTermsTitle,
        text = state.orderTermsText,
        onDismiss = model::onOrderTermsBottomSheetDismissed,
        onLinkClicked = onSearchChanged,
    )

    Scaffold(
        bottomBar = {
            SpecialMenuNavBar(
                selectedMode = screenMode,
                onBackClicked = onBackPressed,
                onMenuClicked = onProfileClick,
                onProfileClicked = onCartClick,
            )
        },
    ) { paddingValues ->
        SpecialMenuBottomSheetContent(
            density = density,
            viewModel = model,
            state = state,
            scaffoldState = bottomSheetScaffoldState,
            snackbarHostState = snackbarHostState,
            animatedPeekHeight = animatedPeekHeight,
            hazeState = hazeState,
            onDishClicked = onDishClicked,
            showSignUpScreen = onMenuAction,
            onBackClicked = onBackClick,
            onLinkClicked = onSearchChanged,
            onChatClicked = onOrderClick,
            onActiveOrderClicked = onActiveOrderClick,
            coroutineScope = coroutineScope,
            onCartClicked = onCategoryClicked,
        )(paddingValues)
    }
}
