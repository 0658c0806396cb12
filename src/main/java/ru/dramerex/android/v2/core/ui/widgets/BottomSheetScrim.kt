/*
 * Draws a full-screen scrim whose colour alpha follows the given alpha state, and hosts the sheet
 * body aligned to the bottom centre. Clicks on the scrim request dismissal when that is allowed.
 * It owns the swipe state and the dismiss data and exposes both to descendants through composition
 * locals. It restarts the offset animation whenever visibility changes.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import kotlin.time.Clock
import kotlin.time.Instant

@Composable
internal fun BottomSheetScrim(
    lastKeyPress: VarRef<Instant>,
    dismissOnExternalClick: Boolean,
    onDismissRequest: (() -> Unit)?,
    styles: BottomSheetStyles,
    alpha: State<Float>,
    isVisible: Boolean,
    dismissOnSwipe: Boolean,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The click lambda is rebuilt only when the key-press holder, the dismiss flag or the callback
    // changes. lastKeyPress.value is read at click time, so the latest key press always counts.
    val onClick = remember(lastKeyPress, dismissOnExternalClick, onDismissRequest) {
        {
            // Clicks arriving within 100 ms of a key press are ignored
            if ((Clock.System.now() - lastKeyPress.value).inWholeMilliseconds >= 100) {
                if (dismissOnExternalClick) {
                    onDismissRequest?.invoke()
                }
            }
        }
    }
    val backgroundColor = styles.scrimColor
    // The alpha state scales the scrim colour's own alpha, so a colour alpha of 0.5 with a state
    // of 0.4 draws at 0.2. A null indication means taps show no ripple.
    val scrimModifier = Modifier
        .fillMaxSize()
        .clipToBounds()
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        )
        .background(backgroundColor.copy(alpha = backgroundColor.alpha * alpha.value))

    Box(
        modifier = scrimModifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        val density = LocalDensity.current
        val swipeData = remember { BottomSheetSwipeData() }
        // Rebuilt when the callback or the transition duration changes, so descendants reading the
        // local see current values.
        val dismissData = remember(onDismissRequest, styles.transitionDuration) {
            BottomSheetDismissData(
                onDismissRequest,
                styles.transitionDuration,
            )
        }
        val offsetAnim: Animatable<Float, AnimationVector1D> = swipeData.offsetAnim
        // Keyed on isVisible, so each change cancels the running effect and starts the matching
        // show or hide animation.
        LaunchedEffect(isVisible) {
            animateSwipeOffset(isVisible, offsetAnim, swipeData, styles)
        }

        CompositionLocalProvider(
            LocalBottomSheetSwipeData provides swipeData,
            LocalBottomSheetDismissData provides dismissData,
        ) {
            BottomSheetBody(
                swipeData,
                dismissOnSwipe,
                density,
                styles,
                modifier,
                offsetAnim,
                swipeData.isDragging,
                swipeData.offset,
                content,
            )
        }
    }
}
