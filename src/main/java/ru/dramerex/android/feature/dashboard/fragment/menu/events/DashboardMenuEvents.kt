/*
 * Declares the menu screen's events; its only event signals a delivery change.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.events

sealed class DashboardMenuEvents {

    object OnDeliveryChanged : DashboardMenuEvents()

}
