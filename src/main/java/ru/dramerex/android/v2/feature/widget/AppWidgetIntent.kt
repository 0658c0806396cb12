/*
 * Sealed set of messages that tell the widget which screen to show, each carrying that screen's
 * data. Active and repeat order states may be null, presets arrive as a list, and the miss-you
 * screen carries nothing.
 */
package ru.dramerex.android.v2.feature.widget

import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetItemModel

internal sealed interface AppWidgetIntent {

    data class ShowCommon(val state: AppWidgetCommonState) : AppWidgetIntent

    data class ShowActiveOrder(val state: AppWidgetActiveOrderState?) : AppWidgetIntent

    data class ShowRepeatOrder(val state: AppWidgetRepeatOrderState?) : AppWidgetIntent

    data class ShowNewDishes(val state: AppWidgetNewDishesState) : AppWidgetIntent

    data class ShowPresets(val presets: List<OrderPresetItemModel>) : AppWidgetIntent

    /**
     * Singleton with no payload, so every instance is equal.
     */
    data object ShowMissYou : AppWidgetIntent

}
