/*
 * State of a WheelPicker: the lazy list it scrolls, the sizes read from the list's layout and the
 * raw index of the row at the centre. An infinite wheel keeps raw indices around INFINITE_OFFSET.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.coroutines.flow.Flow

/** Sets a row's layer from its raw index, its depth factor (-1..1, 0 at the centre) and the state */
typealias ScrollEffect = GraphicsLayerScope.(Int, Float, WheelPickerState) -> Unit

class WheelPickerState(
    initialIndex: Int,
    val isInfinite: Boolean,
) {
    private val initialRawIndex = if (isInfinite) INFINITE_OFFSET + initialIndex else initialIndex

    val lazyListState = LazyListState(firstVisibleItemIndex = initialRawIndex)

    /** Raw index last reported through onChange */
    var lastOnChangeIndex by mutableIntStateOf(initialRawIndex)

    /** Height of the wheel in px */
    val viewportHeight: Int
        get() = lazyListState.layoutInfo.viewportSize.height

    /** Height of one row in px, 0 until the first row is measured */
    val itemHeight: Float
        get() = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.size?.toFloat() ?: 0f

    /** Padding above the first and below the last row, so that they can reach the centre */
    val verticalPadding: Int
        get() = ((viewportHeight - itemHeight) / 2f).toInt().coerceAtLeast(0)

    /** The row at the top of the content, which the padding puts at the centre, with its scroll offset */
    val selectedItemBasedOnTop: ScrollEffectAnimationData
        get() = ScrollEffectAnimationData(
            offset = lazyListState.firstVisibleItemScrollOffset,
            index = lazyListState.firstVisibleItemIndex,
        )

    /** Raw index of the row nearest to the centre */
    val selectedItemRawIndex: Int
        get() {
            val top = selectedItemBasedOnTop
            val height = itemHeight
            return if (height > 0f && top.offset > height / 2f) top.index + 1 else top.index
        }

    val selectedItemRawIndexFlow: Flow<Int> = snapshotFlow { selectedItemRawIndex }

    /** Puts the item at [index] of the items list at the centre at once */
    suspend fun scrollToItem(index: Int) {
        lazyListState.scrollToItem(if (isInfinite) INFINITE_OFFSET + index else index)
    }

    /** Scrolls the shortest way to the item at [index] of a list of [itemCount] items */
    suspend fun animateScrollToItem(index: Int, itemCount: Int) {
        if (!isInfinite) {
            lazyListState.animateScrollToItem(index)
            return
        }
        val current = selectedItemRawIndex
        var diff = index - Math.floorMod(current - INFINITE_OFFSET, itemCount)
        if (diff > itemCount / 2) diff -= itemCount
        if (diff < -itemCount / 2) diff += itemCount
        lazyListState.animateScrollToItem(current + diff)
    }

    companion object {
        fun Saver(): Saver<WheelPickerState, *> = listSaver(
            save = {
                listOf(
                    if (it.isInfinite) it.selectedItemRawIndex - INFINITE_OFFSET else it.selectedItemRawIndex,
                    if (it.isInfinite) 1 else 0,
                )
            },
            restore = { WheelPickerState(it[0], it[1] == 1) },
        )
    }
}
