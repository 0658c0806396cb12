package ru.dramerex.android.v2.feature.dish.details

/**
 * Ключ для аргумента, отвечающего за показ открытие фрагмента аэро в определенном ресторане
 */
private const val IS_SHOW_AERO_FRAGMENT = "IS_SHOW_AERO_FRAGMENT"

/**
 * Ключ для аргумента, отвечающего за отображения списка ресторанов с плюсами аэро
 */
private const val AERO_RESTAURANT_LIST = "AERO_RESTAURANT_LIST"

/**
 * Префикс для адресса
 */
private const val URL_PREFIX = "https://shop.example/menu/"

/**
 * Ключ для аргумента, отвечающего за то, какое блюдо нужно показать при смене условий выдачи заказа
 */
private const val DISH_FOR_SELECT_DELIVERY_TYPE = "DISH_FOR_SELECT_DELIVERY_TYPE"

/**
 * Ключ для аргумента, отвечающего за то, нужно ли показывать экран выбора условий выдачи заказа
 */
private const val IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE = "IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE"

/**
 * Ключ для аргумента, отвечающего за то, какое блюдо нужно выделить (визуально выцепить, чтобы было заметно)
 */
private const val DISH_SKU_FOR_SCROLL = "DISH_SKU_FOR_SCROLL"
