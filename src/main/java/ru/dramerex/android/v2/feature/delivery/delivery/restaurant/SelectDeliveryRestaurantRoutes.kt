/*
 * Names the picker's two routes, a list and a map.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant

enum class SelectDeliveryRestaurantRoutes {
    List, Map
}
