/*
 * Draws the dashboard's four-tab bottom bar and animates the home tab's icon. CfmMainBottomNavBar
 * keeps an isPlaying flag that turns true whenever isMainMenuOnTop changes. It passes the flag to
 * MenuAnimation, which plays half of a Lottie clip and calls onFinished, and that callback clears
 * the flag. Which tab is selected comes only from the caller's selectedItem; taps just report the
 * tapped item through onItemClicked. The bar's height animates to zero when isHidden is set.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Holds no selection state of its own, so a tap changes the highlighted tab only after the caller
 * passes the new item back as selectedItem.
 */
@Composable
fun CfmMainBottomNavBar(
    modifier: Modifier = Modifier,
    isMainMenuOnTop: Boolean = true,
    isHidden: Boolean = false,
    selectedItem: DashboardBottomNavigationItem,
    onItemClicked: (DashboardBottomNavigationItem) -> Unit = {}
) {

    // Shared with MenuAnimation: set true by the effect below and cleared only through
    // MenuAnimation's onFinished callback, so it stays true until one play request has been
    // handled.
    var isPlaying by remember { mutableStateOf(false) }

    // Trigger animation each time menu orientation changes.
    LaunchedEffect(isMainMenuOnTop) {
        // LaunchedEffect also runs when the bar first enters composition, so one play is requested
        // at startup as well as on each later change of isMainMenuOnTop.
        isPlaying = true
    }

    // Hide bottom navigation bar animation block
    val height by animateDpAsState(
        targetValue = if (isHidden) 0.dp else 55.dp,
        animationSpec = tween(
            durationMillis = 50, easing = FastOutLinearInEasing
        ),
        label = "NavBarHeight"
    )

    // The height follows the animated value, collapsing from 55dp to 0dp within 50 ms when
    // isHidden turns true and growing back when it turns false.
    BottomNavigation(
        modifier = modifier.height(height),
        backgroundColor = AppTheme.colors.bottomNavBarBg,
        elevation = 0.dp
    ) {

        // Home tab section
        BottomNavigationItem(
            selected = selectedItem == DashboardBottomNavigationItem.HOME,
            onClick = {
                onItemClicked(
                    DashboardBottomNavigationItem.HOME
                )
            },
            icon = {
                val isSelected = selectedItem == DashboardBottomNavigationItem.HOME

                Crossfade(targetState = isSelected, label = "") { state ->
                    if (!state){
                        // Unselected home tab shows the static vector icon; Crossfade blends
                        // between it and the Lottie animation whenever selection of this tab
                        // changes.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = DashboardBottomNavigationItem.HOME.iconId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(26.dp)
                        )
                    } else {
                        // MenuAnimation exists only while home is selected, so if isMainMenuOnTop
                        // flips while another tab is selected, isPlaying stays true and the clip
                        // plays once home is selected again.
                        MenuAnimation(
                            modifier = Modifier.size(26.dp),
                            isPlaying = isPlaying,
                            isMenuOnTop = isMainMenuOnTop,
                            onFinished = {
                                isPlaying = false
                            }
                        )
                    }
                }
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.bottomNavBarActiveIcon,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )

        // Menu tab section
        BottomNavigationItem(
            selected = selectedItem == DashboardBottomNavigationItem.MENU,
            onClick = {
                onItemClicked(
                    DashboardBottomNavigationItem.MENU
                )
            },
            icon = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = DashboardBottomNavigationItem.MENU.iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.primary,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )

        // Card tab section
        BottomNavigationItem(
            selected = selectedItem == DashboardBottomNavigationItem.CARD,
            onClick = {
                onItemClicked(
                    DashboardBottomNavigationItem.CARD
                )
            },
            icon = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = DashboardBottomNavigationItem.CARD.iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.primary,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )

        // Profile tab section
        BottomNavigationItem(
            selected = selectedItem == DashboardBottomNavigationItem.PROFILE,
            onClick = {
                onItemClicked(
                    DashboardBottomNavigationItem.PROFILE
                )
            },
            icon = {
                Icon(
                    imageVector = ImageVector.vectorResource(id = DashboardBottomNavigationItem.PROFILE.iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                )
            },
            alwaysShowLabel = false,
            selectedContentColor = AppTheme.colors.primary,
            unselectedContentColor = AppTheme.colors.bottomNavBarIcon,
        )
    }
}

/**
 * Renders the nav bar Lottie clip tinted with the primary colour and plays one half of it, in
 * reverse, each time a play is requested.
 */
@Composable
fun MenuAnimation(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = false,
    isMenuOnTop: Boolean,
    onFinished: () -> Unit
) {
    // Loads asynchronously, so composition is null until the raw resource has been parsed.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.nav_bar_animation)
    )

    // Holds playback progress across recompositions; LottieAnimation below draws whatever frame
    // this progress points to.
    val lottieAnimatable = rememberLottieAnimatable()

    // Replace all colors with the primary theme color
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = AppTheme.colors.primary.toArgb(),
            keyPath = arrayOf("**")
        )
    )

    // A change to either key cancels a running animate call and starts a new run; the cancelled
    // run never reaches onFinished.
    LaunchedEffect(isPlaying, isMenuOnTop) {

        if (isPlaying) {
            // The menu-on-top state uses the first half of the clip (progress 0 to 0.5) and the
            // other state uses the second half (0.5 to 1).
            val spec = if (isMenuOnTop) {
                LottieClipSpec.Progress(0f, .5f)
            } else {
                LottieClipSpec.Progress(.5f, 1f)
            }
            // If the composition is still null, nothing plays but onFinished still clears the
            // flag; composition is not an effect key, so the clip does not play when it finishes
            // loading.
            composition?.let {
                // Negative speed runs the clip backwards at 1.8 times normal speed, for example
                // from 0.5 down to 0 when the menu is on top.
                lottieAnimatable.animate(
                    clipSpec = spec,
                    speed = -1.8f,
                    iterations = 1,
                    composition = it
                )
            }
            // Runs once animate returns after its single iteration, which lets the parent reset
            // isPlaying.
            onFinished()
        }
    }

    // The "**" key path in dynamicProperties matches every layer, so the whole clip is drawn in
    // the primary colour.
    LottieAnimation(
        composition = composition,
        progress = lottieAnimatable.progress,
        modifier = modifier,
        dynamicProperties = dynamicProperties
    )
}
