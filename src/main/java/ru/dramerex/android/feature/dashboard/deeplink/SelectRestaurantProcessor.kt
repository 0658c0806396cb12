package ru.dramerex.android.feature.dashboard.deeplink

/**
 * При переходе по данному deeplink'у откроет BottomSheet "Выбор ресторана" и конкретную точку.
 */
internal class SelectRestaurantProcessor(val restaurantId: Int) : DeeplinkProcessor()
