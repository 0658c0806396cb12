/*
 * Lays out the home menu screen from one HomeMenuState: a scrollable column of menu items faded by
 * an animated alpha, a gradient overlay at the bottom, a first-load placeholder, a status bar
 * background, a progress indicator and an error panel. Each MenuItem gets the click callbacks
 * passed straight through, except cart clicks. Cart clicks first check authorization on the view
 * model and fall back to the sign-in flow. The caller supplies the scroll state, the alpha
 * animatable and the gradient flag, so scroll tracking and the fade animation are driven outside
 * this class.
 */
package ru.dramerex.android.v2.feature.home.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.StatusBarBg

/**
 * Keeps no state of its own; every value it draws or calls comes from the constructor arguments.
 */
internal class HomeMenuScaffoldContent(
    private val state: HomeMenuState,
    private val menuItemsAlpha: Animatable<Float, AnimationVector1D>,
    private val scrollState: ScrollState,
    private val menuViewModel: HomeMenuViewModel,
    private val onItemClicked: (HomeMenuItem) -> Unit,
    private val onDishClicked: (Dish, String?) -> Unit,
    private val showSignInScreen: ((() -> Unit) -> Unit),
    private val onCartClicked: (CartType) -> Unit,
    private val onChatClicked: () -> Unit,
    private val onScanQrClicked: () -> Unit,
    private val onShowAllDishesClicked: () -> Unit,
    private val showDeliverySelection: () -> Unit,
    private val onLinkClicked: (String) -> Unit,
    private val onNewOrderPresetClicked: () -> Unit,
    private val onOrderPresetsClicked: () -> Unit,
    private val onOrderPresetClicked: () -> Unit,
    private val showAlphaGradientBoxDelegate: MutableState<Boolean>,
) {

    /**
     * The Box stacks the menu column and the gradient overlay. The placeholder, status bar
     * background, progress indicator and error panel are emitted after the Box, into whatever
     * layout calls this.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box {
            // Modifier order matters here. The alpha applies to the whole column. The padding from
            // the caller sits outside the scroll container, so it stays fixed. The bottom 24 dp
            // sits inside the scroll, so it adds space after the last item.
            Column(
                modifier = Modifier
                    .graphicsLayer(alpha = menuItemsAlpha.value)
                    .padding(padding)
                    .verticalScroll(scrollState)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Reserves the status bar height so the first item starts below the status bar.
                Spacer(
                    Modifier.height(
                        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    )
                )
                // Items are drawn in list order, 15 dp apart; item types other than cart and
                // regular get no extra horizontal padding.
                for (item in state.menu) {
                    // Cart and regular items get the theme's horizontal menu padding
                    val modifier = if (item.itemType == HomeMenuItemType.CART || item.itemType == HomeMenuItemType.REGULAR) {
                        Modifier.padding(horizontal = AppTheme.dimensions.menuHorizontalPadding)
                    } else {
                        Modifier
                    }
                    val modifierTmp0 = Modifier.then(modifier)
                    // Cart clicks are routed through handleCartClick together with the view model
                    // and the sign-in callback; every other callback is forwarded unchanged.
                    MenuItem(
                        item,
                        modifierTmp0,
                        menuViewModel,
                        onItemClick = { onItemClicked(it) },
                        onDishClick = { dish, categoryName -> onDishClicked(dish, categoryName) },
                        showSignInScreen = showSignInScreen,
                        onCartClick = { cartType ->
                            handleCartClick(
                                menuViewModel,
                                showSignInScreen,
                                onCartClicked,
                                cartType
                            )
                        },
                        onChatClicked = onChatClicked,
                        onScanQrClicked = onScanQrClicked,
                        onShowAllDishesClicked = onShowAllDishesClicked,
                        showDeliverySelection = showDeliverySelection,
                        onLinkClicked = onLinkClicked,
                        onNewOrderPresetClicked = onNewOrderPresetClicked,
                        onOrderPresetsClicked = onOrderPresetsClicked,
                        onOrderPresetClicked = onOrderPresetClicked
                    )
                }
            }
            // The gradient is aligned to the bottom of the Box, over the column. It fades in
            // immediately when the shared flag turns true. When the flag turns false, it waits 300
            // ms and then fades out over 2000 ms.
            AnimatedVisibility(
                visible = showAlphaGradientBoxDelegate.value,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn(),
                exit = fadeOut(tween(durationMillis = 2000, delayMillis = 300))
            ) {
                AlphaGradientBox()
            }
        }
        AnimatedVisibility(
            visible = state.isFirstStateLoading,
            enter = fadeIn(),
            exit = fadeOut(tween(durationMillis = 300))
        ) {
            LoadingPlaceholder()
        }
        StatusBarBg()
        // Emitted only while isScreenStateLoading is true and removed without any animation.
        if (state.isScreenStateLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }
        // Shown while state.error is non-null; dismissing it calls resetError on the view model.
        state.error?.let { error ->
            CfmWidgetErrorContent(
                error,
                onConfirm = { menuViewModel.resetError() },
                onDismiss = { menuViewModel.resetError() }
            )
        }
    }

    // Opens the cart right away for authorized users, otherwise after sign-in
    private fun handleCartClick(
        menuViewModel: HomeMenuViewModel,
        showSignInScreen: ((() -> Unit) -> Unit),
        onCartClicked: (CartType) -> Unit,
        cartType: CartType
    ) {
        // Captures the cart type, so the same action runs whether the user is already authorized
        // or signs in first.
        val onProceed = { onCartClicked.invoke(cartType) }
        if (menuViewModel.isAuthorized()) {
            onProceed()
            return
        }
        // The continuation is handed to showSignInScreen; whether and when the cart opens is up to
        // that callback.
        showSignInScreen { onProceed() }
    }
}
