/*
 * Events the dashboard reacts to: refreshes, menu switches, the game, order details, and showing
 * or dismissing the delivery-not-available sheet.
 */
package ru.dramerex.android.feature.dashboard.events

import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel

sealed class DashboardEvent {
    object UpdateDashboard : DashboardEvent()
    object UpdateLoyaltyFragment : DashboardEvent()
    object ShowRegularMenu : DashboardEvent()
    object ShowAirportMenu : DashboardEvent()
    object ShowGame : DashboardEvent()

    data class ShowOrderDetails(val orderId: String) : DashboardEvent()

    /**
     * Carries the model the bottom sheet needs to render.
     */
    class ShowDeliveryNotAvailableForAddressBottomSheet(val model: DeliveryNotAvailableModel) :
        DashboardEvent()

    object DismissDeliveryNotAvailableForAddressBottomSheet : DashboardEvent()
}
