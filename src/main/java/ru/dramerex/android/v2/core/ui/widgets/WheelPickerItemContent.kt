/*
 * Draws one row of the wheel picker inside a lazy list and reshapes it through a graphics layer as
 * the list scrolls. On each layer pass, the row's distance from the centre becomes a depth factor
 * in -1..1. That factor drives the chosen ScrollEffect and the remembered selection flag, and
 * writing the flag recomposes the content with the new value. Tapping a row scrolls the list to it
 * and reports its index.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Внутреннее состояние содержимого элемента [WheelPicker].
 *
 * @param state Состояние колеса.
 * @param items Список элементов.
 * @param handleOnChange Обработчик изменения.
 * @param isEnabled Флаг включения.
 * @param scope Область корутин.
 * @param scrollEffect Эффект скролла для элемента.
 * @param content Содержимое элемента.
 */
private class WheelPickerItemContent<T>(
    private val state: WheelPickerState,
    private val items: List<T>,
    private val handleOnChange: (index: Int) -> Unit,
    private val isEnabled: Boolean,
    private val scope: CoroutineScope,
    private val scrollEffect: ScrollEffect,
    private val content: @Composable LazyItemScope.(T, Boolean) -> Unit,
) {
    /**
     * Элемент списка.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The lazy-list index and the position in items can differ, so content reads items at
        // itemsIndex while taps and effects use index.
        val itemsIndex = getItemsIndex(index, state, items.size)
        val isSelected: MutableState<Boolean> = remember { mutableStateOf(false) }
        // The handler is keyed on every value it captures, so it is rebuilt when any of them
        // changes; a disabled row returns before tap detection starts.
        val gestureHandler = remember(isEnabled, scope, state, index, handleOnChange) {
            PointerInputEventHandler {
                if (isEnabled.not()) return@PointerInputEventHandler
                detectTapGestures(onTap = {
                    scope.launch {
                        // Both calls run in one coroutine, so handleOnChange runs only after the
                        // scroll animation finishes.
                        state.lazyListState.animateScrollToItem(index)
                        handleOnChange(index)
                    }
                })
            }
        }
        val graphicsEffect = remember<GraphicsLayerScope.() -> Unit>(index, state, scrollEffect) {
            {
                // Example: index 5, top-selected index 3, itemHeight 50 and offset -10 give
                // 2*50-10 = 90; a viewport of 250 gives a maximum of 125+25 = 150, so the factor
                // is 0.6.
                val distFromCenter =
                    (index - state.selectedItemBasedOnTop.index) * state.itemHeight -
                            abs(state.selectedItemBasedOnTop.offset)
                val maxDistFromCenter =
                    state.viewportHeight.toFloat() / 2f +
                            state.itemHeight.toFloat() / 2f
                val onViewDepthFactor =
                    (distFromCenter / maxDistFromCenter)
                        .coerceIn(-1f..1f)
                scrollEffect(
                    this,
                    index,
                    onViewDepthFactor,
                    state,
                )

                // Only rows within a tenth of the maximum distance count as selected, which is 15
                // px in the example above.
                isSelected.value = onViewDepthFactor in -0.1f..0.1f
            }
        }
        Box(
            modifier = Modifier
                .pointerInput(
                    state,
                    handleOnChange,
                    gestureHandler
                ).graphicsLayer(graphicsEffect),
            contentAlignment = Alignment.TopStart,
        ) {
            content(
                this@Item,
                items[itemsIndex],
                isSelected.value,
            )
        }
    }
}
