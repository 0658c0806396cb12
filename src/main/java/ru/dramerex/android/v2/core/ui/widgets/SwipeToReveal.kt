/*
 * A row that can be swiped sideways to uncover actions hidden behind it. Swiping from end to start
 * uncovers hiddenContentEnd and settles at FullyRevealedStart; swiping from start to end uncovers
 * hiddenContentStart and settles at FullyRevealedEnd. Each settles hiddenContentWidth away from
 * Default, and only the given directions are allowed.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

@Composable
fun rememberRevealState(
    initialValue: RevealValue = RevealValue.Default,
): SwipeableState<RevealValue> = rememberSwipeableState(initialValue)

@Composable
fun SwipeToReveal(
    modifier: Modifier = Modifier,
    state: SwipeableState<RevealValue> = rememberRevealState(),
    directions: Set<RevealDirection> = setOf(RevealDirection.StartToEnd, RevealDirection.EndToStart),
    hiddenContentStart: @Composable RowScope.() -> Unit = SwipeToRevealEmptyFirstActions,
    hiddenContentEnd: @Composable RowScope.() -> Unit = SwipeToRevealEmptySecondActions,
    hiddenContentWidth: Dp,
    hiddenContentBgStart: Color = Color.Transparent,
    hiddenContentBgEnd: Color = Color.Transparent,
    content: @Composable RowScope.() -> Unit,
) {
    val width = with(LocalDensity.current) { hiddenContentWidth.toPx() }
    // Offsets are in layout order, so a right-to-left layout swipes the other way.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val anchors = buildMap {
        put(0f, RevealValue.Default)
        if (RevealDirection.StartToEnd in directions) put(width, RevealValue.FullyRevealedEnd)
        if (RevealDirection.EndToStart in directions) put(-width, RevealValue.FullyRevealedStart)
    }
    Box(
        modifier = modifier.swipeable(
            state = state,
            anchors = anchors,
            thresholds = { _, _ -> FractionalThreshold(0.5f) },
            orientation = Orientation.Horizontal,
            reverseDirection = isRtl,
        ),
    ) {
        val offset = state.offset.value
        if (offset > 0f) {
            Row(
                modifier = Modifier.matchParentSize().background(hiddenContentBgStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = hiddenContentStart,
            )
        } else if (offset < 0f) {
            Row(
                modifier = Modifier.matchParentSize().background(hiddenContentBgEnd),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = hiddenContentEnd,
            )
        }
        Row(
            modifier = Modifier.offset { IntOffset(state.offset.value.roundToInt(), 0) },
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
