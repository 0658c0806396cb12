/*
 * Events from the dashboard menu: opening the cart for a cart type, a changed delivery interval
 * with its result, and two update signals that carry no data.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.events

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult

sealed class DashboardMenuEvent {
    data class ShowCartScreen(val cartType: CartType) : DashboardMenuEvent()

    data class IntervalUpdated(val deliveryTimeResult: DeliveryTimeResult) : DashboardMenuEvent()

    object PreferredDishesUpdated : DashboardMenuEvent()

    object UpdateMenuStateEvent : DashboardMenuEvent()
}
