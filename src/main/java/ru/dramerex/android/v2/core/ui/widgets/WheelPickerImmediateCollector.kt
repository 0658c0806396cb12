/*
 * Maps each emitted position to an item from items and hands that item to onImmediateChange.
 */
package ru.dramerex.android.v2.core.ui.widgets

import kotlinx.coroutines.flow.FlowCollector

/**
 * Внутренний сборщик онлайн значений [WheelPicker].
 *
 * @param onImmediateChange Обработчик изменения значения.
 * @param items Список элементов.
 * @param state Состояние колеса.
 */
private class WheelPickerImmediateCollector<T>(
    private val onImmediateChange: (T) -> Unit,
    private val items: List<T>,
    private val state: WheelPickerState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The emitted value goes through getItemsIndex before it is used to index items.
        onImmediateChange(items[getItemsIndex(value, state, items.size)])
    }
}
