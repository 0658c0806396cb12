/*
 * Clicks on the dashboard navbar's restaurants and profile items.
 */
package ru.dramerex.android.feature.dashboard.events

sealed class DashboardNavbarEvent {
    object OnRestaurantsClicked : DashboardNavbarEvent()
    object OnProfileClicked : DashboardNavbarEvent()
}
