/*
 * A closed set of bottom sheets for the dashboard menu, currently holding one.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.bottomsheets

sealed class DashboardMenuBottomSheet {
    object AddressNotAvailableForDelivery : DashboardMenuBottomSheet()
}
