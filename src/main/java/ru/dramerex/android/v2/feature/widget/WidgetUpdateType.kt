/*
 * Lists the kinds of content a widget update can show, one constant per screen.
 */
package ru.dramerex.android.v2.feature.widget

/**
 * Типы обновлений виджета.
 */
enum class WidgetUpdateType {
    PRESET_LIST,        // Список пресетов
    REPEAT_ORDER,       // Повтори заказ
    ACTIVE_ORDER,       // Активный заказ
    MISS_YOU,           // "Соскучился?"
    NEW_DISHES,         // Новые блюда в меню
    COMMON              // Общий экран
}
