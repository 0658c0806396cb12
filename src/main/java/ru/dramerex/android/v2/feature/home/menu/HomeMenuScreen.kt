/*
 * The home menu screen: a Scaffold whose body is HomeMenuScaffoldContent, fed from
 * HomeMenuViewModel's state. The screen loads its data when its lifecycle is created and refreshes
 * it on every resume, reports whether the menu is scrolled to the top, fades the items in once the
 * first load is over, scrolls back to the top when the view model asks, and shows the burning
 * points sheet. AlphaGradientBox and LoadingPlaceholder are the overlay and skeleton that the
 * scaffold content shows.
 */
package ru.dramerex.android.v2.feature.home.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.jvm.internal.Ref
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder
import ru.dramerex.android.v2.feature.loyalty.points.BurningPointsBottomSheet

@Composable
fun HomeMenuScreen(
    viewModel: HomeMenuViewModel,
    onItemClicked: (HomeMenuItem) -> Unit,
    onDishClicked: (Dish, String?) -> Unit,
    onSignInClicked: (() -> Unit) -> Unit,
    showCartScreen: (CartType) -> Unit,
    showChatScreen: () -> Unit,
    showTableOrderScreen: () -> Unit,
    showRegularMenu: () -> Unit,
    showDeliverySelectionScreen: () -> Unit,
    onComplimentDeeplinkReceived: (String) -> Unit,
    onMenuScrollStateChanged: (Boolean) -> Unit,
    onNewOrderPresetClicked: () -> Unit,
    onOrderPresetsClicked: () -> Unit,
    onOrderPresetDetailsClicked: () -> Unit,
) {
    val state = viewModel.state
    val scrollState = rememberScrollState()
    val menuItemsAlpha = remember { Animatable(0f) }
    // Shown until the user first scrolls away from the top; ScrollStateCollector hides it.
    val showAlphaGradientBoxDelegate = remember { mutableStateOf(true) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // The data is loaded when the lifecycle is created and refreshed on every resume; updateState
    // does nothing while the first load is running.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> viewModel.mountData()
                Lifecycle.Event.ON_RESUME -> viewModel.updateState()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // Reports only changes of the at-top flag, starting from "at the top".
    LaunchedEffect(scrollState) {
        val wasAtTop = Ref.BooleanRef().apply { element = true }
        snapshotFlow { scrollState.value == 0 }
            .collect(ScrollStateCollector(wasAtTop, onMenuScrollStateChanged, showAlphaGradientBoxDelegate))
    }

    // The items fade in once the first load has finished.
    LaunchedEffect(state.isFirstStateLoading) {
        if (!state.isFirstStateLoading) {
            menuItemsAlpha.animateTo(1f, tween(durationMillis = 500))
        }
    }

    LaunchedEffect(state.forceScrollToTop) {
        if (state.forceScrollToTop) {
            scrollState.animateScrollTo(0)
            viewModel.resetScrollToTop()
        }
    }

    val scaffoldContent = HomeMenuScaffoldContent(
        state = state,
        menuItemsAlpha = menuItemsAlpha,
        scrollState = scrollState,
        menuViewModel = viewModel,
        onItemClicked = onItemClicked,
        onDishClicked = onDishClicked,
        showSignInScreen = onSignInClicked,
        onCartClicked = showCartScreen,
        onChatClicked = showChatScreen,
        onScanQrClicked = showTableOrderScreen,
        onShowAllDishesClicked = showRegularMenu,
        showDeliverySelection = showDeliverySelectionScreen,
        onLinkClicked = onComplimentDeeplinkReceived,
        onNewOrderPresetClicked = {
            viewModel.onNewOrderPresetClicked()
            onNewOrderPresetClicked()
        },
        onOrderPresetsClicked = onOrderPresetsClicked,
        onOrderPresetClicked = onOrderPresetDetailsClicked,
        showAlphaGradientBoxDelegate = showAlphaGradientBoxDelegate,
    )

    Scaffold(containerColor = AppTheme.colors.background) { padding ->
        Box(modifier = Modifier.fillMaxSize()) {
            scaffoldContent(padding)
        }
    }

    BurningPointsBottomSheet(
        isVisible = state.showBurningPointsBottomSheet,
        onDismiss = { viewModel.onBurningPointsBottomSheetDismissed() },
        items = state.burningPointsItems,
    )
}

/**
 * A fade from transparent to the screen background at the bottom of the menu, hinting that the
 * list goes on below.
 */
@Composable
fun AlphaGradientBox(modifier: Modifier = Modifier) {
    val background = AppTheme.colors.background
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(Brush.verticalGradient(listOf(Color.Transparent, background)))
    )
}

/**
 * Skeleton of the home menu shown during the first load: a full-width tile and two rows of
 * square tiles, all drawn as loading placeholders below the status bar.
 */
@Composable
fun LoadingPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .padding(horizontal = AppTheme.dimensions.menuHorizontalPadding, vertical = 15.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clip(RoundedCornerShape(20.dp))
                .loadingPlaceholder(visible = true)
        )
        repeat(2) {
            Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                repeat(2) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(20.dp))
                            .loadingPlaceholder(visible = true)
                    )
                }
            }
        }
    }
}
