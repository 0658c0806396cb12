/*
 * Shows a bottom sheet inside a popup and fades it in and out by tracking the visible flag with a
 * transition. The popup stays composed until the fade-out ends. CfmPopup then picks one of two
 * hosts. One is a standard Compose Popup pinned to the window origin, which handles Back and focus
 * itself. The other is AndroidFullScreenPopup. Two composition locals carry swipe and dismiss data
 * to descendants, and bottomSheetSwipeToDismiss reads the swipe data. The file also holds helper
 * modifiers for a spread shadow and for bottom padding equal to the navigation bar height.
 */
package ru.dramerex.android.v2.core.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.updateTransition
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import kotlin.time.Clock

/**
 * Static locals recompose the whole subtree when a new value is provided. Readers with no provider
 * above them get a fresh default instance.
 */
internal val LocalBottomSheetSwipeData: ProvidableCompositionLocal<BottomSheetSwipeData> =
    staticCompositionLocalOf { BottomSheetSwipeData() }
internal val LocalBottomSheetDismissData: ProvidableCompositionLocal<BottomSheetDismissData> =
    staticCompositionLocalOf { BottomSheetDismissData() }

/**
 * Always places the popup at the window origin (0, 0), ignoring the anchor bounds and the content
 * size.
 */
private object BottomSheetPositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset = IntOffset.Zero
}

/**
 * The popup is always created focusable. The focusable argument goes to BottomSheetPanel along
 * with the animated alpha, the target visibility and the Spacebar timestamp.
 */
@Composable
fun CfmBottomSheet(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null, // null if can't be closed
    focusable: Boolean = true,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    fullScreen: Boolean = true,
    onPreviewKeyEvent: (KeyEvent) -> Boolean = { false },
    onKeyEvent: (KeyEvent) -> Boolean = { false },
    styles: BottomSheetStyles = remember { BottomSheetStyles() },
    content: @Composable BoxScope.() -> Unit
) {
    Box {
        // Survives recomposition and holds the time of the latest Spacebar press seen in the
        // popup's preview pass.
        val lastKeyPress = remember {
            VarRef(Clock.System.now())
        }
        val transition = updateTransition(targetState = isVisible, label = "background")
        val alpha by transition.animateFloat(
            transitionSpec = { tween(styles.transitionDuration) },
            label = "AlphaAnimation"
        ) { visible ->
            if (visible) 1f else 0f
        }
        // Keeps the popup composed while either state is visible. When visible turns false,
        // targetState is false but currentState stays true until the fade ends, so alpha reaches 0
        // before the popup leaves. If visible starts false, nothing is composed.
        if (transition.currentState || transition.targetState) {
            CfmPopup(
                provider = BottomSheetPositionProvider,
                dismissOnBackPress = dismissOnBackPress,
                onDismissRequest = onDismissRequest,
                onPreviewKeyEvent = {
                    // Remember when the spacebar was last pressed
                    if (it.key == Key.Spacebar) {
                        // Stamped before the caller's handler runs, so the time updates whatever
                        // that handler returns.
                        lastKeyPress.value = Clock.System.now()
                    }
                    onPreviewKeyEvent.invoke(it)
                },
                onKeyEvent = onKeyEvent,
                focusable = true,
                fullScreen = fullScreen,
            ) {
                BottomSheetPanel(
                    lastKeyPress,
                    focusable,
                    onDismissRequest,
                    styles,
                    alpha,
                    isVisible,
                    dismissOnClickOutside,
                    modifier,
                    content
                )
            }
        }
    }
}

/**
 * In the non-fullScreen branch, the Compose Popup's own back dismissal is turned off and Back is
 * handled in the key handler below. The fullScreen branch passes the dismiss flag to
 * AndroidFullScreenPopup instead.
 */
@Composable
private fun CfmPopup(
    provider: PopupPositionProvider,
    dismissOnBackPress: Boolean,
    onDismissRequest: (() -> Unit)?,
    onPreviewKeyEvent: (KeyEvent) -> Boolean,
    onKeyEvent: (KeyEvent) -> Boolean,
    focusable: Boolean,
    fullScreen: Boolean,
    content: @Composable () -> Unit
) {
    // Read from the caller's composition and provided again inside the popup content, so the
    // content keeps the caller's layout direction.
    val layoutDirection = LocalLayoutDirection.current
    val requester = remember {
        FocusRequester()
    }
    val backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    if (!fullScreen) {
        Popup(
            popupPositionProvider = provider,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(
                focusable = focusable,
                dismissOnBackPress = false,
                excludeFromSystemGesture = false,
            )
        ) {
            // Only Back on KeyUp is intercepted, and it always returns true, so onKeyEvent never
            // sees that event. Back KeyDown and all other keys go to onKeyEvent.
            Box(modifier = Modifier
                .onKeyEvent { event ->
                    // Back is handled here because the popup itself does not dismiss on back press
                    if (event.key == Key.Back && event.type == KeyEventType.KeyUp) {
                        if (dismissOnBackPress) {
                            onDismissRequest?.invoke()
                        } else {
                            // If there is no dispatcher owner, nothing happens, but the event is
                            // still consumed.
                            backPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                        }
                        true
                    } else {
                        onKeyEvent(event)
                    }
                }
                .onPreviewKeyEvent(onPreviewKeyEvent)
                .focusRequester(requester)
                .focusable()
            ) {
                // Runs once when the box enters composition. Focusing the box lets these key
                // handlers receive events.
                LaunchedEffect(Unit) {
                    requester.requestFocus()
                }
                LocalLayoutDirectionWrapper(
                    direction = layoutDirection,
                    content = content
                )
            }
        }
    } else {
        AndroidFullScreenPopup(
            onDismissRequest = onDismissRequest,
            onPreviewKeyEvent = onPreviewKeyEvent,
            onKeyEvent = onKeyEvent,
            properties = AndroidFullScreenPopupProperties(
                focusable = focusable,
                dismissOnBackPress = dismissOnBackPress,
            ),
        ) {
            LocalLayoutDirectionWrapper(
                direction = layoutDirection,
                content = content
            )
        }
    }
}

@Composable
private fun LocalLayoutDirectionWrapper(
    direction: LayoutDirection,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(LocalLayoutDirection provides direction, content = content)
}

/**
 * Draws a solid, anti-aliased copy of the shape, enlarged by spread on every side and shifted by
 * offset. Example: a 100×40 px element with a 4 px spread and a (0, 2) px offset gives a 108×48
 * outline translated by (-4, -2), covering x from -4 to 104 and y from -2 to 46.
 */
fun Modifier.outerShadow(
    spread: Dp = 0.dp,
    color: Color = Color.Black,
    shape: Shape = RectangleShape,
    offset: DpOffset = DpOffset.Zero
) = drawBehind {
    val paint = Paint()
    val canvas = drawContext.canvas
    paint.color = color
    paint.isAntiAlias = true
    val outline = shape.createOutline(
        Size(size.width + spread.toPx() * 2, size.height + spread.toPx() * 2),
        layoutDirection, this
    )
    val dx = -spread.toPx() + offset.x.toPx()
    val dy = -spread.toPx() + offset.y.toPx()
    // Translates the shared draw transform. The finally block undoes it, so later drawing in the
    // same scope is not shifted, even if drawing throws.
    drawContext.transform.translate(dx, dy)
    try {
        canvas.drawOutline(outline, paint)
    } finally {
        drawContext.transform.translate(-dx, -dy)
    }
}

/**
 * Adds bottom padding equal to the navigation bar height from navigationBarHeightSmart.
 */
@Composable
fun Modifier.customNavBarPadding() = this then Modifier.padding(bottom = navigationBarHeightSmart())

@Composable
private fun navigationBarHeightSmart(): Dp {
    val context = LocalContext.current
    val density = LocalDensity.current

    // The inset is in pixels and is converted to dp below.
    val insetsHeight = WindowInsets.navigationBars.getBottom(LocalDensity.current)

    // Prefers the window inset. It is 0 when there is no bottom navigation bar or no insets have
    // been dispatched yet, and then the system resource value is used instead.
    if (insetsHeight > 0) {
        return with(density) { insetsHeight.toDp() }
    }

    val compatHeight = getNavigationBarHeightCompat(context)
    return with(density) { compatHeight.toDp() }
}

@SuppressLint("InternalInsetResource")
private fun getNavigationBarHeightCompat(context: Context): Int {
    val resources: Resources = context.resources
    // getIdentifier returns 0 when no such system dimension exists, so the function then returns 0
    // px and no padding is added.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else 0
}
