/*
 * Renders a vertical, snapping wheel over a list of items, and can repeat the list endlessly by
 * mapping a huge virtual index range back onto it. WheelPicker keeps a WheelPickerState's lazy
 * list in step with the caller's selectedIndex. It reports settled items through onChange, and
 * every raw index that the state's flow emits through onImmediateChange. Two pointer handlers and
 * a wrapped snap fling behavior make every gesture end in a fling followed by a check against
 * lastOnChangeIndex, so a repeated item is not reported twice. getItemsIndex is the one place that
 * turns raw list positions into item positions, and keys, content, callbacks and scrolling all go
 * through it.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.launch

/** Middle of the virtual item range, so an infinite wheel can scroll in both directions */
internal const val INFINITE_OFFSET: Int = Int.MAX_VALUE / 2

/**
 * Main composable that displays a wheel picker
 */
@Composable
public fun <T> WheelPicker(
    selectedIndex: Int,
    items: List<T>,
    key: (item: T, index: Int) -> Any = { _, index -> index },
    state: WheelPickerState = rememberWheelPickerState(initialIndex = selectedIndex),
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onChange: (item: T) -> Unit,
    onImmediateChange: (item: T) -> Unit = {},
    scrollEffect: GraphicsLayerScope.(Int, Float, WheelPickerState) -> Unit =
        remember { WheelPickerScrollEffects.magnify() },
    horizontal: Alignment.Horizontal = Alignment.Start,
    indicator: ContentDrawScope.(state: WheelPickerState) -> Unit = remember { WheelPickerIndicators.window() },
    content: @Composable LazyItemScope.(item: T, isCurrentSelection: Boolean) -> Unit,
) {
    // An empty list draws only the modifier's box and returns before any state, effect or modulo
    // by zero in getItemsIndex can run.
    if (items.isEmpty()) {
        Box(modifier)
        return
    }

    // Raw position in the lazy list, shifted into the middle of the range for infinite wheels
    val internalSelectedIndex = remember(selectedIndex, state) {
        // For example, with INFINITE_OFFSET = Int.MAX_VALUE / 2 = 1073741823, selectedIndex 2
        // becomes raw index 1073741825.
        if (state.isInfinite) INFINITE_OFFSET + selectedIndex else selectedIndex
    }
    var isDragging by remember { mutableStateOf(false) }
    val velocityTracker = remember { VelocityTracker() }
    val coroutineScope = rememberCoroutineScope()

    val density = LocalDensity.current
    // The padding is rebuilt only when the state's vertical padding changes, converted from pixels
    // to dp with the current density.
    val contentPadding = remember(state.verticalPadding) {
        PaddingValues(vertical = with(density) { state.verticalPadding.toDp() })
    }

    // Compares item positions rather than raw indices, so landing on another copy of the same item
    // in an infinite wheel fires no onChange. lastOnChangeIndex advances only when the item really
    // differs. The check calls the caller's latest onChange, not the one it was remembered with.
    val currentOnChange by rememberUpdatedState(onChange)
    val onChangeWithCheck = remember(items, state) {
        { index: Int ->
            val lastItemsIndex = getItemsIndex(state.lastOnChangeIndex, state, items.size)
            val newItemsIndex = getItemsIndex(index, state, items.size)
            if (lastItemsIndex != newItemsIndex) {
                state.lastOnChangeIndex = index
                currentOnChange(items[newItemsIndex])
            }
        }
    }

    val lazyListState = state.lazyListState

    // Every fling that finishes reports the settled raw index, whether the LazyColumn started it
    // or one of the pointer handlers below did.
    val flingBehavior = rememberSnapFlingBehaviorWithCallback(lazyListState) {
        onChangeWithCheck(state.selectedItemRawIndex)
    }

    // Scrolls to selectedIndex on first composition and again whenever the padding changes.
    LaunchedEffect(contentPadding) { state.scrollToItem(selectedIndex) }
    // Restarted when the state or the list changes, so lookups use the current items; the caller's
    // latest onImmediateChange gets each report. Unlike onChange, these reports are not
    // deduplicated.
    val currentOnImmediateChange by rememberUpdatedState(onImmediateChange)
    LaunchedEffect(state, items) {
        state.selectedItemRawIndexFlow.collect { rawIndex ->
            currentOnImmediateChange(items[getItemsIndex(rawIndex, state, items.size)])
        }
    }
    // Pushes an externally changed selectedIndex into the wheel. It waits while a finger is down
    // so it does not fight the gesture. It also stops when the last reported item already equals
    // selectedIndex, which swallows the echo of the picker's own onChange.
    LaunchedEffect(internalSelectedIndex, selectedIndex, items) {
        if (isDragging) return@LaunchedEffect
        if (getItemsIndex(state.lastOnChangeIndex, state, items.size) == selectedIndex) return@LaunchedEffect
        // Recorded before the animation starts, so a later check at this position treats the
        // caller's selection as already reported.
        state.lastOnChangeIndex = internalSelectedIndex
        state.animateScrollToItem(getItemsIndex(internalSelectedIndex, state, items.size), items.size)
    }

    val firstVisibleItemIndex = state.lazyListState.firstVisibleItemIndex
    val firstVisibleItemScrollOffset = state.lazyListState.firstVisibleItemScrollOffset
    val centerItemIndex = remember(firstVisibleItemIndex, firstVisibleItemScrollOffset) {
        val scrollOffset = state.lazyListState.firstVisibleItemScrollOffset
        val firstIndex = state.lazyListState.firstVisibleItemIndex
        val itemHeight = state.itemHeight
        firstIndex + ((state.viewportHeight / 2 + scrollOffset) / itemHeight).toInt()
    }

    // The indicator is a ContentDrawScope extension, so it decides for itself when the list's
    // content is drawn relative to its decoration.
    val pickerModifier = Modifier
        .drawWithContent { indicator(state) }
        .pointerInput(state, onChangeWithCheck) {
            // When disabled, the block returns at once and no gesture handling is installed.
            if (!isEnabled) return@pointerInput
            // Settles the wheel on the nearest item when a touch ends without scrolling
            awaitEachGesture {
                awaitFirstDown(requireUnconsumed = false)
                awaitFirstUp()
                // A touch that started no scroll still settles: a zero-velocity fling snaps to the
                // nearest item, and the result is then reported.
                if (!state.lazyListState.isScrollInProgress) {
                    coroutineScope.launch {
                        state.lazyListState.scroll { with(flingBehavior) { performFling(0f) } }
                        onChangeWithCheck(state.selectedItemRawIndex)
                    }
                }
            }
        }
        .pointerInput(state, onChangeWithCheck) {
            if (!isEnabled) return@pointerInput
            // Marks the wheel as dragged while a pointer is down and flings it on release
            awaitEachGesture {
                // The Initial pass lets this handler see the down and up before the LazyColumn's
                // own scrolling consumes them. That way isDragging and velocity tracking stay
                // accurate during a drag.
                val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                isDragging = true
                velocityTracker.resetTracking()
                velocityTracker.addPointerInputChange(down)
                val up = awaitFirstUp(pass = PointerEventPass.Initial)
                velocityTracker.addPointerInputChange(up)
                isDragging = false
                // The velocity comes from two samples only, the down and the up. Its sign is
                // flipped before the fling because a downward finger motion moves the list toward
                // its start.
                val velocity = velocityTracker.calculateVelocity().y
                // A list that is already scrolling is left to its own fling, and a zero velocity
                // is left to the settling handler above.
                if (!state.lazyListState.isScrollInProgress && velocity != 0f) {
                    coroutineScope.launch {
                        state.lazyListState.scroll { with(flingBehavior) { performFling(-velocity) } }
                        onChangeWithCheck(state.selectedItemRawIndex)
                    }
                }
            }
        }
        .then(modifier)

    LazyColumn(
        modifier = pickerModifier,
        state = lazyListState,
        contentPadding = contentPadding,
        horizontalAlignment = horizontal,
        flingBehavior = flingBehavior,
        userScrollEnabled = true,
    ) {
        // An infinite wheel exposes Int.MAX_VALUE virtual rows. Keys pair the mapped item with the
        // raw index, so copies of the same item stay distinct.
        items(
            count = if (state.isInfinite) Int.MAX_VALUE else items.size,
            key = { index: Int -> key(items[getItemsIndex(index, state, items.size)], index) },
        ) { index: Int ->
            val itemsIndex = getItemsIndex(index, state, items.size)
            Box(
                modifier = Modifier
                    .graphicsLayer { scrollEffect(index, state.viewportHeight.toFloat(), state) }
                    .clickable(enabled = isEnabled) {
                        coroutineScope.launch {
                            // The scroll targets the item position and the list size, and only
                            // after it finishes is the tapped raw index reported.
                            state.animateScrollToItem(itemsIndex, items.size)
                            onChangeWithCheck(index)
                        }
                    },
            ) {
                content(items[itemsIndex], index == state.selectedItemRawIndex)
            }
        }
    }
}

/**
 * The Saver lets the state outlive recreation, so initialIndex and isInfinite matter only the
 * first time the state is created.
 */
@Composable
public fun rememberWheelPickerState(
    isInfinite: Boolean = false,
    initialIndex: Int = 0,
): WheelPickerState = rememberSaveable(saver = WheelPickerState.Saver()) {
    WheelPickerState(initialIndex, isInfinite)
}

/** Maps a raw lazy list index to an index in the items list */
internal fun getItemsIndex(index: Int, state: WheelPickerState, itemCount: Int): Int {
    if (state.isInfinite) {
        val itemsIndex = (index - INFINITE_OFFSET) % itemCount
        if (itemsIndex < 0) {
            return itemCount + itemsIndex
        }
        return itemsIndex
    }
    return index
}

/** Snap fling behavior that invokes [callback] once each fling has finished */
@Composable
private fun rememberSnapFlingBehaviorWithCallback(
    state: LazyListState,
    callback: () -> Unit,
): FlingBehavior {
    // Wraps the standard snapping behavior. A new callback or list state produces a new wrapper.
    // The callback runs only after the inner fling returns normally, so a cancelled fling does not
    // invoke it.
    val flingBehavior = rememberSnapFlingBehavior(state)
    return remember(callback, state) {
        object : FlingBehavior {
            override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
                val remainingVelocity = with(flingBehavior) { performFling(initialVelocity) }
                callback()
                return remainingVelocity
            }
        }
    }
}

/** Waits until every pointer of the event has been released and returns the first change */
internal suspend fun AwaitPointerEventScope.awaitFirstUp(
    pass: PointerEventPass = PointerEventPass.Main,
    requireUnconsumed: Boolean = false,
): PointerInputChange {
    // Reads events of the chosen pass until one event in which every change is an up. With
    // requireUnconsumed set, only unconsumed ups count. The first change carries the position and
    // time that the velocity tracker needs.
    while (true) {
        val event = awaitPointerEvent(pass)
        val allUp = event.changes.all {
            if (requireUnconsumed) it.changedToUp() else it.changedToUpIgnoreConsumed()
        }
        if (allUp) {
            return event.changes[0]
        }
    }
}
